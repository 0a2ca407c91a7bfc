/*
 * Carries one item for the full-screen animation queue, with three constructors: big gifts,
 * graffiti gifts and mount entrances. Each constructor fills only its own fields and leaves the
 * rest at null, zero or false, so a consumer tells the kinds apart by isScrawl and by which
 * getters are non-null. The mount constructor reuses the gift fields. bigGiftUrlMp4 is set only
 * afterwards, through its setter.
 */
package com.bellenor.live.ui.gift.biganim;

import android.graphics.Bitmap;

import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiPosition;

import java.util.HashMap;
import java.util.List;

/**
 * 全屏动画：大礼物（svga / mp4）、涂鸦礼物（点位与图片）、座驾进场
 */
public class HnBigGiftBean {

    private String sendUserId;
    private String giftId;
    private String receiveUserId;
    private String bigGiftUrl;
    private String bigGiftUrlMp4;
    private String giftName;
    private String sendUserName;
    private String receiveUserName;
    private int giftCount;
    private HnRoomImGiftMsgEntity.DataBean giftMessage;
    /** 涂鸦礼物 */
    private boolean scrawl;
    private List<GraffitiPosition> scrawlPoints;
    private HashMap<String, Bitmap> scrawlBitmaps;
    /** 座驾名称长度（用于进场条宽度） */
    private String nicknameLength;

    /**
     * 大礼物
     */
    public HnBigGiftBean(String sendUserId, String giftId, String receiveUserId, String bigGiftUrl, String giftName,
                         String sendUserName, String receiveUserName, int giftCount, HnRoomImGiftMsgEntity.DataBean giftMessage) {
        // scrawl stays false, and the point and bitmap fields stay null for this kind.
        this.sendUserId = sendUserId;
        this.giftId = giftId;
        this.receiveUserId = receiveUserId;
        this.bigGiftUrl = bigGiftUrl;
        this.giftName = giftName;
        this.sendUserName = sendUserName;
        this.receiveUserName = receiveUserName;
        this.giftCount = giftCount;
        this.giftMessage = giftMessage;
    }

    /**
     * 涂鸦礼物
     */
    public HnBigGiftBean(String sendUserId, boolean scrawl, List<GraffitiPosition> points, HashMap<String, Bitmap> bitmaps,
                         HnRoomImGiftMsgEntity.DataBean giftMessage) {
        // giftId, bigGiftUrl and giftName stay null here, and giftCount stays 0; the drawing comes
        // from the points and from the bitmaps map keyed by String.
        this.sendUserId = sendUserId;
        this.scrawl = scrawl;
        this.scrawlPoints = points;
        this.scrawlBitmaps = bitmaps;
        this.giftMessage = giftMessage;
    }

    /**
     * 座驾进场：用户、座驾动画地址、座驾 id、座驾名称
     */
    public HnBigGiftBean(String userId, String mountSource, String mountId, String mountName, String nicknameLength) {
        // Mount data is stored in the gift fields: getBigGiftUrl returns mountSource, getGiftId
        // returns mountId and getGiftName returns mountName; giftMessage stays null.
        this.sendUserId = userId;
        this.bigGiftUrl = mountSource;
        this.giftId = mountId;
        this.giftName = mountName;
        this.nicknameLength = nicknameLength;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getBigGiftUrl() {
        return bigGiftUrl;
    }

    public String getBigGiftUrlMp4() {
        return bigGiftUrlMp4;
    }

    /**
     * No constructor sets this, so it stays null unless this setter is called.
     */
    public void setBigGiftUrlMp4(String bigGiftUrlMp4) {
        this.bigGiftUrlMp4 = bigGiftUrlMp4;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public HnRoomImGiftMsgEntity.DataBean getGiftMessage() {
        return giftMessage;
    }

    public boolean isScrawl() {
        return scrawl;
    }

    public List<GraffitiPosition> getScrawlPoints() {
        return scrawlPoints;
    }

    public HashMap<String, Bitmap> getScrawlBitmaps() {
        return scrawlBitmaps;
    }

    public String getNicknameLength() {
        return nicknameLength;
    }
}
