// Stand-in for the NetEase Yidun one-tap login SDK (io.github.yidun:quicklogin, not served here):
// only the members this app calls. The authorization-page settings the app builds: every setter
// records its value by name, and custom views are kept in the order they were added.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnifyUiConfig {
    /** Clicks on a custom view of the authorization page. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }

    /** A view the app places on the authorization page; type 0 sits on the body, 1 on the navigation bar area. */
    public static final class CustomViewHolder {
        public final View view;
        public final String viewId;
        public final int type;
        public final CustomViewListener listener;

        CustomViewHolder(View view, String viewId, int type, CustomViewListener listener) {
            this.view = view;
            this.viewId = viewId;
            this.type = type;
            this.listener = listener;
        }
    }

    private final Context context;
    private final Map<String, Object> values;
    private final List<CustomViewHolder> customViews;

    private UnifyUiConfig(Context context, Map<String, Object> values, List<CustomViewHolder> customViews) {
        this.context = context;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(customViews));
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private final List<CustomViewHolder> customViews = new ArrayList<>();

        public Builder setLandscape(boolean value) {
            values.put("landscape", value);
            return this;
        }

        public Builder setBackgroundImage(String value) {
            values.put("backgroundImage", value);
            return this;
        }

        public Builder setStatusBarDarkColor(boolean value) {
            values.put("statusBarDarkColor", value);
            return this;
        }

        public Builder setHideNavigation(boolean value) {
            values.put("hideNavigation", value);
            return this;
        }

        public Builder setNavigationTitle(String value) {
            values.put("navigationTitle", value);
            return this;
        }

        public Builder setNavigationBackIconWidth(int value) {
            values.put("navigationBackIconWidth", value);
            return this;
        }

        public Builder setNavigationBackIconHeight(int value) {
            values.put("navigationBackIconHeight", value);
            return this;
        }

        public Builder setNavigationIcon(String value) {
            values.put("navigationIcon", value);
            return this;
        }

        public Builder setNavigationHeight(int value) {
            values.put("navigationHeight", value);
            return this;
        }

        public Builder setHideLogo(boolean value) {
            values.put("hideLogo", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("logoHeight", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("logoWidth", value);
            return this;
        }

        public Builder setLogoIconName(String value) {
            values.put("logoIconName", value);
            return this;
        }

        public Builder setMaskNumberColor(int value) {
            values.put("maskNumberColor", value);
            return this;
        }

        public Builder setMaskNumberSize(int value) {
            values.put("maskNumberSize", value);
            return this;
        }

        public Builder setMaskNumberTypeface(Typeface value) {
            values.put("maskNumberTypeface", value);
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            values.put("maskNumberTopYOffset", value);
            return this;
        }

        public Builder setSloganSize(int value) {
            values.put("sloganSize", value);
            return this;
        }

        public Builder setSloganColor(int value) {
            values.put("sloganColor", value);
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            values.put("sloganTopYOffset", value);
            return this;
        }

        public Builder setSloganBottomYOffset(int value) {
            values.put("sloganBottomYOffset", value);
            return this;
        }

        public Builder setLoginBtnText(String value) {
            values.put("loginBtnText", value);
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            values.put("loginBtnTextColor", value);
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            values.put("loginBtnBackgroundRes", value);
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            values.put("loginBtnWidth", value);
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            values.put("loginBtnHeight", value);
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            values.put("loginBtnTextSize", value);
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            values.put("loginBtnTopYOffset", value);
            return this;
        }

        public Builder setPrivacyTextStart(String value) {
            values.put("privacyTextStart", value);
            return this;
        }

        public Builder setProtocolText(String value) {
            values.put("protocolText", value);
            return this;
        }

        public Builder setProtocolLink(String value) {
            values.put("protocolLink", value);
            return this;
        }

        public Builder setProtocol2Text(String value) {
            values.put("protocol2Text", value);
            return this;
        }

        public Builder setProtocol2Link(String value) {
            values.put("protocol2Link", value);
            return this;
        }

        public Builder setPrivacyTextEnd(String value) {
            values.put("privacyTextEnd", value);
            return this;
        }

        public Builder setPrivacyTextColor(int value) {
            values.put("privacyTextColor", value);
            return this;
        }

        public Builder setPrivacyProtocolColor(int value) {
            values.put("privacyProtocolColor", value);
            return this;
        }

        public Builder setPrivacyMarginLeft(int value) {
            values.put("privacyMarginLeft", value);
            return this;
        }

        public Builder setPrivacyMarginRight(int value) {
            values.put("privacyMarginRight", value);
            return this;
        }

        public Builder setPrivacySize(int value) {
            values.put("privacySize", value);
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            values.put("privacyBottomYOffset", value);
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            values.put("privacyTextGravityCenter", value);
            return this;
        }

        public Builder setCheckedImageName(String value) {
            values.put("checkedImageName", value);
            return this;
        }

        public Builder setUnCheckedImageName(String value) {
            values.put("unCheckedImageName", value);
            return this;
        }

        public Builder setCheckBoxGravity(int value) {
            values.put("checkBoxGravity", value);
            return this;
        }

        public Builder setProtocolPageNavTitle(String value) {
            values.put("protocolPageNavTitle", value);
            return this;
        }

        public Builder setProtocolPageNavColor(int value) {
            values.put("protocolPageNavColor", value);
            return this;
        }

        public Builder setProtocolPageNavTitleSize(int value) {
            values.put("protocolPageNavTitleSize", value);
            return this;
        }

        public Builder setProtocolPageNavBackIcon(String value) {
            values.put("protocolPageNavBackIcon", value);
            return this;
        }

        public Builder setProtocolPageNavHeight(int value) {
            values.put("protocolPageNavHeight", value);
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean value) {
            values.put("hidePrivacyCheckBox", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("privacyState", value);
            return this;
        }

        public Builder addCustomView(View view, String viewId, int type, CustomViewListener listener) {
            customViews.add(new CustomViewHolder(view, viewId, type, listener));
            return this;
        }

        /**
         * The built config only keeps the context, values and views, and this stub has nothing
         * that reads them back, while in the SDK the config shapes the authorization page it
         * opens.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(context, values, customViews);
        }
    }
}
