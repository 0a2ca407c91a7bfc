/*
 * Holds one gift event for the combo banners: sender, receiver, gift and a count that grows while
 * the same combo keeps arriving. create fills every field; its shorter overload passes a null
 * intimacy relation. After that the fields are read-only except giftCuont, which addCount raises.
 * GiftAnimationControl uses isSameCombo to decide whether a new gift merges into a banner that is
 * showing.
 */
package com.bellenor.live.ui.gift.anim;

import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;

/**
 * 连击礼物条的一条礼物：谁送给谁、礼物、数量
 */
public class GiftModel {

    private String giftId;
    private String giftName;
    private int giftCuont;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private String otherName;
    private String otherId;
    /**
     * The IM gift message entity is kept as passed and returned by getEntity.
     */
    private HnRoomImGiftMsgEntity.DataBean entity;
    /** 播完连击条后是否还要播放礼物动画并加公屏 */
    private boolean haveAnim;
    private boolean treasure;
    private String intimacy_relation;

    public static GiftModel create(String giftId, String giftName, int giftCount, String giftPic, String sendUserId,
                                   String sendUserName, String sendUserPic, String otherName, String otherId,
                                   HnRoomImGiftMsgEntity.DataBean entity, boolean haveAnim, boolean treasure) {
        return create(giftId, giftName, giftCount, giftPic, sendUserId, sendUserName, sendUserPic, otherName, otherId,
                entity, haveAnim, treasure, null);
    }

    public static GiftModel create(String giftId, String giftName, int giftCount, String giftPic, String sendUserId,
                                   String sendUserName, String sendUserPic, String otherName, String otherId,
                                   HnRoomImGiftMsgEntity.DataBean entity, boolean haveAnim, boolean treasure,
                                   String intimacyRelation) {
        GiftModel model = new GiftModel();
        model.giftId = giftId;
        model.giftName = giftName;
        model.giftCuont = giftCount;
        model.giftPic = giftPic;
        model.sendUserId = sendUserId;
        model.sendUserName = sendUserName;
        model.sendUserPic = sendUserPic;
        model.otherName = otherName;
        model.otherId = otherId;
        model.entity = entity;
        model.haveAnim = haveAnim;
        model.treasure = treasure;
        model.intimacy_relation = intimacyRelation;
        return model;
    }

    /** 同一人连续送给同一人的同一礼物算连击 */
    boolean isSameCombo(GiftModel other) {
        // String.valueOf turns this side's null into the text "null", which never equals the other
        // side's null, so two gifts with a null id do not merge. The receiver is matched by
        // otherId, not by name.
        return other != null && String.valueOf(giftId).equals(other.giftId) && String.valueOf(sendUserId).equals(other.sendUserId)
                && String.valueOf(otherId).equals(other.otherId);
    }

    void addCount(int count) {
        // The incoming gift's count is added, so two x5 sends read x10; loadGift then returns
        // without storing the incoming model.
        giftCuont += count;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCuont() {
        return giftCuont;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getOtherId() {
        return otherId;
    }

    public HnRoomImGiftMsgEntity.DataBean getEntity() {
        return entity;
    }

    public boolean isHaveAnim() {
        return haveAnim;
    }

    public boolean isTreasure() {
        return treasure;
    }

    public String getIntimacy_relation() {
        return intimacy_relation;
    }
}
