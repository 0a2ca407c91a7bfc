/*
 * Wraps the broadcast now playing in d.row, using the same HnBroadCastModel as a single broadcast.
 * t sits beside d at the top level of the reply.
 */
package com.seldarel.model;

import com.seldarel.model.BaseResponseModel;

/**
 * 当前正在播放的语音广播
 */
public class HnBroadCastCurrentModel extends BaseResponseModel {
    private DBean d;
    private String t;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public static class DBean {
        /**
         * May be null if the reply leaves row out, so check it before reading the broadcast.
         */
        private HnBroadCastModel row;

        public HnBroadCastModel getRow() {
            return row;
        }

        public void setRow(HnBroadCastModel row) {
            this.row = row;
        }
    }
}
