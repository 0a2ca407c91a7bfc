/*
 * Holds a configuration payload of resource strings and a nested bubble description, each reached
 * through plain getters and setters. The chain runs from DBean to BubbleInfoBean to
 * UserBubbleGifListBean, which holds six corner strings. No getter here creates a default, so any
 * level of the chain can be null and readers must check each step.
 */
package com.seldarel.model;

public class HnSuperRichConfigModel extends BaseResponseModel {

    /**
     * Null until set; getD does not create one.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * The only nested object in DBean; getBubble_info returns null when none was set, so
         * getBubble_info().getUser_bubble_gif_list() needs a check at each call.
         */
        private BubbleInfoBean bubble_info;
        /**
         * Resource strings are stored as they are; this class neither loads nor validates them.
         */
        private String profile_svga;
        private String online_svga;
        /**
         * URL fields are plain strings; no parsing or checking happens here.
         */
        private String h5_url;
        private String anchor_center_url;
        /**
         * Kept as a string; nothing here turns it into a boolean, so callers decide which values
         * count as true.
         */
        private String is_last_month_super_user;
        private String opinion_collection_url;
        /**
         * Returned unchanged; this class never joins it with any other field.
         */
        private String ornament_source_prefix;

        public String getOrnament_source_prefix() {
            return ornament_source_prefix;
        }

        public void setOrnament_source_prefix(String ornament_source_prefix) {
            this.ornament_source_prefix = ornament_source_prefix;
        }

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        public String getAnchor_center_url() {
            return anchor_center_url;
        }

        public void setAnchor_center_url(String anchor_center_url) {
            this.anchor_center_url = anchor_center_url;
        }

        public String getOpinion_collection_url() {
            return opinion_collection_url;
        }

        public void setOpinion_collection_url(String opinion_collection_url) {
            this.opinion_collection_url = opinion_collection_url;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        /**
         * Plain read of the field; unlike the list getters elsewhere in these models it never
         * allocates.
         */
        public BubbleInfoBean getBubble_info() {
            return bubble_info;
        }

        public void setBubble_info(BubbleInfoBean bubble_info) {
            this.bubble_info = bubble_info;
        }

        public String getProfile_svga() {
            return profile_svga;
        }

        public void setProfile_svga(String profile_svga) {
            this.profile_svga = profile_svga;
        }

        public String getOnline_svga() {
            return online_svga;
        }

        public void setOnline_svga(String online_svga) {
            this.online_svga = online_svga;
        }

        /**
         * Bubble description made of two single strings plus the corner set; all three fields
         * start null.
         */
        public static class BubbleInfoBean {

            private String user_bubble_source;
            private String user_bubble_9patch;
            private UserBubbleGifListBean user_bubble_gif_list;

            public String getUser_bubble_source() {
                return user_bubble_source;
            }

            public void setUser_bubble_source(String user_bubble_source) {
                this.user_bubble_source = user_bubble_source;
            }

            public String getUser_bubble_9patch() {
                return user_bubble_9patch;
            }

            public void setUser_bubble_9patch(String user_bubble_9patch) {
                this.user_bubble_9patch = user_bubble_9patch;
            }

            /**
             * May return null; no empty corner set is created.
             */
            public UserBubbleGifListBean getUser_bubble_gif_list() {
                return user_bubble_gif_list;
            }

            public void setUser_bubble_gif_list(UserBubbleGifListBean user_bubble_gif_list) {
                this.user_bubble_gif_list = user_bubble_gif_list;
            }

            /**
             * Six corner strings: four plain corners plus second variants for the two bottom
             * corners only, with no second variant for the top corners.
             */
            public static class UserBubbleGifListBean {

                private String right_bottom_2;
                private String right_top;
                private String left_bottom_2;
                private String left_top;
                private String left_bottom;
                private String right_bottom;

                public String getLeft_top() {
                    return left_top;
                }

                public void setLeft_top(String left_top) {
                    this.left_top = left_top;
                }

                public String getRight_top() {
                    return right_top;
                }

                public void setRight_top(String right_top) {
                    this.right_top = right_top;
                }

                public String getLeft_bottom() {
                    return left_bottom;
                }

                public void setLeft_bottom(String left_bottom) {
                    this.left_bottom = left_bottom;
                }

                public String getRight_bottom() {
                    return right_bottom;
                }

                public void setRight_bottom(String right_bottom) {
                    this.right_bottom = right_bottom;
                }

                /**
                 * The second-variant getters for the bottom corners return null until set, even
                 * when left_bottom or right_bottom has a value, because nothing links the
                 * variants.
                 */
                public String getLeft_bottom_2() {
                    return left_bottom_2;
                }

                public void setLeft_bottom_2(String left_bottom_2) {
                    this.left_bottom_2 = left_bottom_2;
                }

                public String getRight_bottom_2() {
                    return right_bottom_2;
                }

                public void setRight_bottom_2(String right_bottom_2) {
                    this.right_bottom_2 = right_bottom_2;
                }
            }
        }
    }
}
