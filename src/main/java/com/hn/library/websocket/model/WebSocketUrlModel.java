/*
 * Getter-only data holder; d and its url stay null unless the parsed reply fills them.
 */
package com.hn.library.websocket.model;

import com.seldarel.model.BaseResponseModel;

/**
 * Reply of /user/profile/getWebSocketConnection: d.url is the websocket address to connect to.
 */
public class WebSocketUrlModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
