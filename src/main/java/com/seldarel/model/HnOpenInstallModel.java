/*
 * A plain holder with no superclass: four text fields are set and read through accessors with no
 * checks, so each stays null until it is set. It does not extend BaseResponseModel, so it carries
 * no reply status.
 */
package com.seldarel.model;

/**
 * What OpenInstall handed over when the app was installed or woken from a link: the channel code
 * and the custom data (type, extra, invite_code). It is built on the device, not parsed from a
 * reply. Requests send invite_code as the inviter, or the channel code when there is none.
 */
public class HnOpenInstallModel {

    /**
     * Null until setChannelCode runs; nothing in this class falls back between channelCode and
     * invite_code.
     */
    private String channelCode;
    private String type;
    private String extra;
    private String invite_code;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
