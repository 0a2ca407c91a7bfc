/*
 * Carries one share block under d.share, with a title, content text, an image and a url. DBean and
 * ShareBean implement Serializable, so d can be written out whole by Java serialization wherever
 * that is needed. The outer model does not itself implement Serializable.
 */
package com.seldarel.model;

import java.io.Serializable;

/**
 * Invite page data. Its ShareBean is also the share block of HnTaskDetailModel.
 */
public class HnInviteInfoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * share stays null when the reply has none.
     */
    public static class DBean implements Serializable {

        /**
         * DBean can only be written out while ShareBean stays Serializable; adding a field of a
         * non-serializable type to either class makes writing d throw NotSerializableException.
         */
        private ShareBean share;

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * What a share card shows. Every field may be null; check the ones a share needs first.
         */
        public static class ShareBean implements Serializable {

            private String title;
            private String content;
            private String image;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
