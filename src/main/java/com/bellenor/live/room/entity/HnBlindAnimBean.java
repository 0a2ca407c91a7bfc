/*
 * Groups one success-list entry with a sending and a receiving mic-seat location, plus an optional
 * svga file name, into a single record. The constructor sets the three required parts and leaves
 * svgaName null until setSvgaName is called.
 */
package com.bellenor.live.room.entity;

public class HnBlindAnimBean {

    private HnRoomImMsgEntity.DataBean.SuccessListBean successBean;
    private HnMicSeatLocationEntity sendLoc;
    private HnMicSeatLocationEntity toLoc;
    /**
     * Not set by the constructor and stays null until setSvgaName runs, so readers must handle its
     * absence.
     */
    private String svgaName;

    public HnBlindAnimBean(HnRoomImMsgEntity.DataBean.SuccessListBean successBean, HnMicSeatLocationEntity sendLoc, HnMicSeatLocationEntity toLoc) {
        this.successBean = successBean;
        this.sendLoc = sendLoc;
        this.toLoc = toLoc;
    }

    public String getSvgaName() {
        return svgaName;
    }

    public void setSvgaName(String svgaName) {
        this.svgaName = svgaName;
    }

    public HnRoomImMsgEntity.DataBean.SuccessListBean getSuccessBean() {
        return successBean;
    }

    public void setSuccessBean(HnRoomImMsgEntity.DataBean.SuccessListBean successBean) {
        this.successBean = successBean;
    }

    public HnMicSeatLocationEntity getSendLoc() {
        return sendLoc;
    }

    public void setSendLoc(HnMicSeatLocationEntity sendLoc) {
        this.sendLoc = sendLoc;
    }

    public HnMicSeatLocationEntity getToLoc() {
        return toLoc;
    }

    public void setToLoc(HnMicSeatLocationEntity toLoc) {
        this.toLoc = toLoc;
    }
}
