/*
 * Shows a narrow drop-down popup with three filter choices that report "female", "male" or "all"
 * to a listener and then close. The constructor builds and attaches the content view first and
 * configures the window second. showUp marks the option matching the current filter as selected
 * before anchoring the popup below a view. The listener hears both the choice and every dismissal,
 * so a click produces itemClick followed by dismissLis.
 */
package com.bellenor.live.ui.home.dailog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnUiUtils;
import com.bellenor.live.R;

public class HnMatchSelectPop extends PopupWindow implements View.OnClickListener {

    private View parentView;
    private TextView mTvOnlyGirl;
    private TextView mTvOnlyBoy;
    private TextView mTvLookAll;

    private OnItemClickListener listener;

    /**
     * initView must run before setPopConfig so the content view is attached before size, focus and
     * dismiss handling are set.
     */
    public HnMatchSelectPop(Context ctx) {
        super(ctx);
        initView(ctx);
        setPopConfig();
    }

    private void initView(Context context) {
        parentView = View.inflate(context, R.layout.pop_match_select, null);
        mTvOnlyGirl = parentView.findViewById(R.id.mTvOnlyGirl);
        mTvOnlyGirl.setOnClickListener(this);

        mTvOnlyBoy = parentView.findViewById(R.id.mTvOnlyBoy);
        mTvOnlyBoy.setOnClickListener(this);

        mTvLookAll = parentView.findViewById(R.id.mTvLookAll);
        mTvLookAll.setOnClickListener(this);

        setContentView(parentView);

    }

    @Override
    public void onClick(View v) {
        // Each option reports its own key only if a listener is set, but the popup is dismissed on
        // every click, listener or not.
        switch (v.getId()) {
            case R.id.mTvOnlyGirl:
                if (listener != null) {
                    listener.itemClick("female");
                }
                break;
            case R.id.mTvOnlyBoy:
                if (listener != null) {
                    listener.itemClick("male");
                }
                break;
            case R.id.mTvLookAll:
                if (listener != null) {
                    listener.itemClick("all");
                }
                break;
            default:
                break;
        }
        // Dismissing fires poponDismissListener, so a chosen item always reaches the listener as
        // itemClick first and dismissLis second.
        dismiss();
    }

    private void setPopConfig() {
        // The width is fixed at 102dp and the height wraps the content; being focusable and
        // outside-touchable with a background drawable lets an outside tap or the back key close
        // the popup.
        this.setWidth(HnDimenUtil.dp2px(HnUiUtils.getContext(), 102));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new poponDismissListener());
        this.setBackgroundDrawable(new BitmapDrawable());

    }

    public void showUp(View parent, String sex) {
        // Exactly one option ends up selected: "female" and "male" pick their own view, and any
        // other value, including null, selects the look-all option.
        if ("female".equals(sex)) {
            if (mTvOnlyGirl != null) {
                mTvOnlyGirl.setSelected(true);
            }
            if (mTvOnlyBoy != null) {
                mTvOnlyBoy.setSelected(false);
            }
            if (mTvLookAll != null) {
                mTvLookAll.setSelected(false);
            }
        } else if ("male".equals(sex)) {
            if (mTvOnlyBoy != null) {
                mTvOnlyBoy.setSelected(true);
            }
            if (mTvLookAll != null) {
                mTvLookAll.setSelected(false);
            }
            if (mTvOnlyGirl != null) {
                mTvOnlyGirl.setSelected(false);
            }
        } else {
            if (mTvLookAll != null) {
                mTvLookAll.setSelected(true);
            }
            if (mTvOnlyGirl != null) {
                mTvOnlyGirl.setSelected(false);
            }
            if (mTvOnlyBoy != null) {
                mTvOnlyBoy.setSelected(false);
            }
        }

        int width = 0;
        // No horizontal shift, and the popup sits 16dp below the anchor's bottom edge.
        int offsety = HnDimenUtil.dp2px(HnUiUtils.getContext(), 16);
        this.showAsDropDown(parent, width, offsety);
    }

    /**
     * Relays every dismissal, whether from a click, an outside tap or the back key, to the
     * listener's dismissLis.
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            if (listener != null) {
                listener.dismissLis();
            }
        }

    }


    /**
     * The listener field is read when each event happens, so it may be set or replaced after
     * construction.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 回调接口
    public interface OnItemClickListener {
        //弹窗消失时回调
        void dismissLis();
        //点击条目时，返回标识
        void itemClick(String path);
    }
}
