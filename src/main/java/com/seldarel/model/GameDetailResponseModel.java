/*
 * Tells the app where to load a game from. status gates everything: when it is not 1, only
 * noticeMessage matters. Otherwise the address comes from the proxy fields if proxyFlag is set,
 * and from gameUrl if proxyFlag is empty.
 */
package com.seldarel.model;

/**
 * Reply of /games/common/getGameInfo: where to load one game from.
 */
public class GameDetailResponseModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * An int, so a reply without status reads as 0, which counts as not playable.
     */
    public static class DBean {
        /** 1 = playable; anything else shows noticeMessage. */
        private int status;
        private String noticeMessage;
        /** Kiwi proxy name; when set, the url is the local proxy address plus proxyPath. */
        private String proxyFlag;
        /**
         * Appended to the local proxy address to form the full url, for example the proxy address
         * plus "/index".
         */
        private String proxyPath;
        /** Plain game url, used when proxyFlag is empty. */
        private String gameUrl;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNoticeMessage() {
            return noticeMessage;
        }

        public void setNoticeMessage(String noticeMessage) {
            this.noticeMessage = noticeMessage;
        }

        public String getProxyFlag() {
            return proxyFlag;
        }

        public void setProxyFlag(String proxyFlag) {
            this.proxyFlag = proxyFlag;
        }

        public String getProxyPath() {
            return proxyPath;
        }

        public void setProxyPath(String proxyPath) {
            this.proxyPath = proxyPath;
        }

        /**
         * Used only when proxyFlag is empty; otherwise the proxy fields build the address.
         */
        public String getGameUrl() {
            return gameUrl;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }
    }
}
