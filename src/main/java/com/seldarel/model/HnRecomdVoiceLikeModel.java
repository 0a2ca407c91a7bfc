/*
 * Carries the reply data in d: an item of type HnHomeVoiceRecommendModel.DBean.ListBean, a
 * say_hi_content text and a msg_type string, each null until set.
 */
package com.seldarel.model;

public class HnRecomdVoiceLikeModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Shares the ListBean type with HnHomeVoiceRecommendModel, so any change to that class
         * changes what this field holds.
         */
        private HnHomeVoiceRecommendModel.DBean.ListBean item;
        private String say_hi_content;
        private String msg_type;

        public HnHomeVoiceRecommendModel.DBean.ListBean getItem() {
            return item;
        }

        public void setItem(HnHomeVoiceRecommendModel.DBean.ListBean item) {
            this.item = item;
        }

        public String getSay_hi_content() {
            return say_hi_content;
        }

        public void setSay_hi_content(String say_hi_content) {
            this.say_hi_content = say_hi_content;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }
    }
}
