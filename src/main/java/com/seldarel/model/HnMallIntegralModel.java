/*
 * Holds a mall listing in d, split into five categories: avatar frames, bubbles, mounts, sound
 * waves and entrance effects. Every category is a list of the same entry type nested in
 * HnMallListModel. Code that handles one category's entries therefore handles all five.
 */
package com.seldarel.model;

import java.util.List;

public class HnMallIntegralModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * java.util.List and the imported List are the same type, so the five fields differ only
         * in name. Each stays null until its setter runs, so callers must check for null before
         * iterating.
         */
        private java.util.List<HnMallListModel.DBean.ListBean> avatar_frame;
        private java.util.List<HnMallListModel.DBean.ListBean> bubble;
        private java.util.List<HnMallListModel.DBean.ListBean> mount;
        private java.util.List<HnMallListModel.DBean.ListBean> sound_wave;
        private List<HnMallListModel.DBean.ListBean> entrance_effects;

        public java.util.List<HnMallListModel.DBean.ListBean> getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(java.util.List<HnMallListModel.DBean.ListBean> avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public java.util.List<HnMallListModel.DBean.ListBean> getBubble() {
            return bubble;
        }

        public void setBubble(java.util.List<HnMallListModel.DBean.ListBean> bubble) {
            this.bubble = bubble;
        }


        public java.util.List<HnMallListModel.DBean.ListBean> getMount() {
            return mount;
        }

        public void setMount(java.util.List<HnMallListModel.DBean.ListBean> mount) {
            this.mount = mount;
        }

        public java.util.List<HnMallListModel.DBean.ListBean> getSound_wave() {
            return sound_wave;
        }

        public void setSound_wave(java.util.List<HnMallListModel.DBean.ListBean> sound_wave) {
            this.sound_wave = sound_wave;
        }

        public List<HnMallListModel.DBean.ListBean> getEntrance_effects() {
            return entrance_effects;
        }

        public void setEntrance_effects(List<HnMallListModel.DBean.ListBean> entrance_effects) {
            this.entrance_effects = entrance_effects;
        }
    }
}
