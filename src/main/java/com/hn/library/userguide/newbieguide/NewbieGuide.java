/*
 * Gathers the guide settings in a Builder and hands them to a Controller, which puts the pages on
 * screen. with() is the entry point and show() is the final step. The builder holds no screen
 * state, so each show() creates an independent Controller.
 */
package com.hn.library.userguide.newbieguide;

import android.app.Activity;

import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.userguide.newbieguide.listener.OnGuideChangedListener;
import com.hn.library.userguide.newbieguide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导入口：NewbieGuide.with(activity).setLabel(..).addGuidePage(..).show()
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private boolean alwaysShow;
        private OnGuideChangedListener onGuideChangedListener;
        /**
         * Pages are shown in the order they were added. Controller copies this list, so pages
         * added after show() are not shown.
         */
        private final List<GuidePage> guidePages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 引导的标识，用来记录是否已经显示过
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * 是否每次都显示；false 时同一个 label 只显示一次
         */
        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.onGuideChangedListener = listener;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            guidePages.add(page);
            return this;
        }

        /**
         * 显示引导，返回控制器（可用来移除引导）
         */
        public Controller show() {
            // Checked before anything is shown, because Controller uses the label as its
            // SharedPreferences key for remembering that the guide has appeared.
            if (label == null || label.isEmpty()) {
                throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
            }
            Controller controller = new Controller(activity, label, alwaysShow, onGuideChangedListener, guidePages);
            // The controller is returned even when show() displays nothing, which happens when the
            // guide was already shown, there are no pages, or the decor view is not a FrameLayout.
            controller.show();
            return controller;
        }
    }
}
