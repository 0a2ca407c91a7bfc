package com.bellenor.live.room.fragment;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnEmojiDownBean;
import com.seldarel.bean.HnGiftScrawlSendBean;
import com.seldarel.event.HnGiftEvent;
import com.bellenor.live.R;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.entity.HnRoomGameRewardBean;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.entity.HnRoomNotifyBean;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.bellenor.live.room.manager.HnGetBitmapControl;
import com.bellenor.live.room.manager.HnGifListener;
import com.bellenor.live.room.model.HnAcceptPkInviteModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {



    @BindView(R.id.mIvMicHostEmoji)
    GifImageView mIvMicHostEmoji;
    @BindView(R.id.mIvBossMicEmoji)
    GifImageView mIvBossMicEmoji;

    @BindView(R.id.mIvPkInvite)
    FrescoImageView mIvPkInvite;

    @BindView(R.id.mTvPkInviteNum)
    TextView mTvPkInviteNum;

    @BindView(R.id.flPk)
    FrameLayout mFramePk;
    private String mRoomPkId;
    private int mRoomPkInviteNum;
    private HnPkNowFragment mPkFragment;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    private Gson mGson;
    @BindView(R.id.tvRoomHotValue)
    TextView tvRoomHotValue;
    private float mScreenW;
    private float mScreenH;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private String mRoomId;


    /**
     * 更改房间热度值
     * @param room_hot_value
     */
    public void changeRoomHotValue(String room_hot_value) {
        // An empty value is ignored so the label keeps its previous text.
        if(tvRoomHotValue != null && !TextUtils.isEmpty(room_hot_value)) {
            tvRoomHotValue.setText(room_hot_value + "");
        }
    }

    /**
     * Applied only when result is exactly "Y". The hot info is created if absent, otherwise
     * updated in place, and the label shows the room bean's combined value.
     */
    private void changeHomeHotValue(String result, TtEnterRoomMessageModel.DBean.RoomHotInfoBean roomHotInfoBean) {
        if("Y".equals(result) && roomHotInfoBean != null) {
            if(mRoomBean != null) {
                if(mRoomBean.getRoom_hot_info() == null) {
                    mRoomBean.setRoom_hot_info(new TtEnterRoomMessageModel.DBean.RoomHotInfoBean(roomHotInfoBean.getRank_index(),roomHotInfoBean.getHot_value()));
                }else {
                    mRoomBean.getRoom_hot_info().setHot_value(roomHotInfoBean.getHot_value());
                    mRoomBean.getRoom_hot_info().setRank_index(roomHotInfoBean.getRank_index());
                }
                if(tvRoomHotValue != null){
                    tvRoomHotValue.setText(mRoomBean.getRoomHotInfoValue());
                }
            }
        }
    }

    /**
     * pk同意啦
     * @param acceptPkInviteModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreePkInvite(HnAcceptPkInviteModel acceptPkInviteModel) {
        // Starting the PK also consumes one pending invite from the badge count.
        startPkMessage(acceptPkInviteModel.getD());
        showPkInviteNum(false);
    }

    private void startPkMessage(HnRoomImPkEntity.DataBean message) {
        mRoomPkId = message.getRoom_pk_id();
        // The child fragment is created once and later messages only update it. mRoomBean must be
        // non-null on this first call.
        if(mPkFragment == null) {
            mPkFragment = HnPkNowFragment.newInstence(message,mHostMessage,mRoomId,mRoomBean.getRoom_name(),mRoomBean.getRoom_cover());
            getChildFragmentManager().beginTransaction().replace(R.id.flPk,mPkFragment,"mPkFrameLayout").commitAllowingStateLoss();
        }else {
            mPkFragment.setMessage(message);
        }
        // Layout reset and joining the PK voice room happen only when the panel turns visible, so
        // repeated PK messages do not rejoin. Only an exact "N" skips the voice join.
        if(mFramePk.getVisibility() != View.VISIBLE) {
            mFramePk.setVisibility(View.VISIBLE);
            resetViewParams();
            //开启PK连麦配置
            if(!"N".equals(message.getPk_voice_flg())){
                TtZegoInit.getInstance().setLoginMultiRoom(message.getPk_room_id());
            }

        }

    }

    /**
     * Only hides the panel and keeps mPkFragment, so the next startPkMessage reuses it and rejoins
     * voice because the frame is hidden again.
     */
    private void removePkView() {
        if(mFramePk.getVisibility() == View.VISIBLE) {
            mFramePk.setVisibility(View.GONE);
        }

    }

    /**
     * PK进度变化
     * @param showStep
     */
    public void setPKStepChange(int showStep) {
        // Progress is forwarded only while the PK panel is shown.
        if(mPkFragment != null && mFramePk != null && mFramePk.getVisibility() == View.VISIBLE) {
            mPkFragment.setHeartStep(showStep);
        }
    }

    /**
     * True shows the stored count plus one without storing it. False decrements and hides both
     * views once the count drops below zero. Example: count 2 then false shows "1"; count 0 then
     * false resets to 0 and hides.
     */
    private void showPkInviteNum(boolean flg) {
        if(flg) {
            if(mIvPkInvite != null) {
                mIvPkInvite.setVisibility(View.VISIBLE);
            }
            if(mRoomPkInviteNum < 0) {
                mRoomPkInviteNum = 0;
            }
            if(mTvPkInviteNum != null) {
                mTvPkInviteNum.setVisibility(View.VISIBLE);
                mTvPkInviteNum.setText((mRoomPkInviteNum + 1) + "");
            }
        }else {
            if(mTvPkInviteNum != null) {
                if(--mRoomPkInviteNum < 0) {
                    mRoomPkInviteNum = 0;
                    mTvPkInviteNum.setVisibility(View.GONE);
                    mIvPkInvite.setVisibility(View.GONE);
                }else {
                    mIvPkInvite.setVisibility(View.VISIBLE);
                    mTvPkInviteNum.setVisibility(View.VISIBLE);
                    mTvPkInviteNum.setText("" + mRoomPkInviteNum);
                }
            }
        }

    }

    /**
     * 房间游戏飘屏
     */
    private synchronized void gameRewardNotify(HnRoomGameRewardBean.DataBean data) {
        // Differs from gameRewardScrollNotify only in the notify type string; both post the same
        // chat item type 42.
        if(data != null) {
            addNotifyAnim(new HnRoomNotifyBean("Notify_GameReward", data.getFloatUrl(), data.getFloatText(), data.getConversationText(),data.getShowParam()));
            if(HnAppConfigUtil.isCanChowPublicSuper()){
                List<HnRoomPublicChatBean> chatList = new ArrayList<>();
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(42)
                        .setFloatUrl(data.getFloatUrl())
                        .setFloatText(data.getFloatText())
                        .setConversationText(data.getConversationText())
                        .build());
                // chatList is cleared right after this call, so addPublicChatData must not keep a
                // reference to it.
                addPublicChatData(null, chatList);
                chatList.clear();
            }
        }
    }

    /**
     * 房间游戏飘屏-滚动
     */
    private synchronized void gameRewardScrollNotify(HnRoomGameRewardBean.DataBean data) {
        if(data != null) {
            addNotifyAnim(new HnRoomNotifyBean("scroll_show_notify", data.getFloatUrl(), data.getFloatText(), data.getConversationText(),data.getShowParam()));
            if(HnAppConfigUtil.isCanChowPublicSuper()){
                List<HnRoomPublicChatBean> chatList = new ArrayList<>();
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(42)
                        .setFloatUrl(data.getFloatUrl())
                        .setFloatText(data.getFloatText())
                        .setConversationText(data.getConversationText())
                        .build());
                // chatList is cleared right after this call, so addPublicChatData must not keep a
                // reference to it.
                addPublicChatData(null, chatList);
                chatList.clear();
            }
        }
    }

    /**
     * A null recipient list means nothing is shown. A non-empty treasure name selects the treasure
     * branch, otherwise the plain gift branch is used.
     */
    private void sendSuperGift(HnRoomImMsgEntity superImMsg) {
        if(superImMsg.getData().getUser_list() == null) {
            return;
        }
        List<HnRoomPublicChatBean> chatList = new ArrayList<>();
        if(!TextUtils.isEmpty(superImMsg.getData().getTreasure_name())) {
            for(HnRoomImMsgEntity.DataBean.UserListBean userListBean : superImMsg.getData().getUser_list()) {
                // Each recipient gets two notify animations in the treasure branch, the box gift
                // one and the treasure chest one.
                addNotifyAnim(new HnRoomNotifyBean("boxGiftRoom", superImMsg.getData().getFuser().getUser_nickname(),
                        superImMsg.getData().getFuser().getUser_avatar(),
                        userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                        superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                        superImMsg.getData().getGift_coin(), superImMsg.getData().getTreasure_icon(),
                        superImMsg.getData().getTreasure_number()));
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(17)
                        .setUserId(superImMsg.getData().getFuser().getUser_id())
                        .setUserName(superImMsg.getData().getFuser().getUser_nickname())
                        .setUserSex(superImMsg.getData().getFuser().getUser_gender())
                        .setUserMicId(userListBean.getUser_id())
                        .setUserMicName(userListBean.getUser_nickname())
                        .setContent("官方公告：")
                        .setGiftNumber(superImMsg.getData().getGift_number())
                        .setGiftLogo(superImMsg.getData().getGift_logo())
                        .setGiftName(superImMsg.getData().getGift_name())
                        .setTreasureIcon(superImMsg.getData().getTreasure_icon())
                        .setTreasureNum(superImMsg.getData().getTreasure_number())
                        .setTreasureName(superImMsg.getData().getTreasure_name())
                        .build());
                addNotifyAnim(new HnRoomNotifyBean("TreasureChest", superImMsg.getData().getFuser().getUser_nickname(),
                        userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                        superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                        superImMsg.getData().getTreasure_name(), superImMsg.getData().getTreasure_number(),0));

            }
        }else {
            for(HnRoomImMsgEntity.DataBean.UserListBean userListBean : superImMsg.getData().getUser_list()) {
                // Gifts sent in this room use the variant without a room id; gifts from other
                // rooms also pass their room id. mRoomId must be non-null here.
                if(mRoomId.equals(superImMsg.getData().getRoom_id())) {
                    addNotifyAnim(new HnRoomNotifyBean("giftAllRoom", superImMsg.getData().getFuser().getUser_nickname(),
                            superImMsg.getData().getFuser().getUser_avatar(),
                            userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                            superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                            superImMsg.getData().getGift_coin(), superImMsg.getData().getSend_gift_text(),
                            false));
                }else {
                    addNotifyAnim(new HnRoomNotifyBean("giftAllRoom", superImMsg.getData().getFuser().getUser_nickname(),
                            superImMsg.getData().getFuser().getUser_avatar(),
                            userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                            superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                            superImMsg.getData().getGift_coin(),superImMsg.getData().getRoom_id(), superImMsg.getData().getSend_gift_text(),
                            false));
                }
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(8)
                        .setUserId(superImMsg.getData().getFuser().getUser_id())
                        .setUserName(superImMsg.getData().getFuser().getUser_nickname())
                        .setUserSex(superImMsg.getData().getFuser().getUser_gender())
                        .setUserMicId(userListBean.getUser_id())
                        .setUserMicName(userListBean.getUser_nickname())
                        .setGiftNumber(superImMsg.getData().getGift_number())
                        .setGiftCoin(superImMsg.getData().getGift_coin())
                        .setGiftName(superImMsg.getData().getGift_name())
                        .setSend_gift_text(superImMsg.getData().getSend_gift_text())
                        .build());
            }
        }
        // Notify animations always play, but the chat entries are posted only when the config
        // allows; the list is cleared right after, so addPublicChatData must not keep a reference
        // to it.
        if(HnAppConfigUtil.isCanChowPublicSuper()) {
            addPublicChatData(null, chatList);
        }
        chatList.clear();
    }

    /**
     * 上麦表情
     */
    private void loadHostEmoji() {
        // Nothing plays without a seated user or a queued emoji id.
        if(mHostMessage == null ||
                TextUtils.isEmpty(mHostMessage.getUser_id()) ||
                mHostMessage.getEmojiEmojiIds().size() == 0) {
            return;
        }

        loadGifEmoji(mIvMicHostEmoji,(String) mHostMessage.getEmojiEmojiIds().get(0),new HnGifListener() {

            @Override
            public void gifPlayComplete(GifImageView v,int sourceId) {
                if(mIvMicHostEmoji != null) {
                    mIvMicHostEmoji.setVisibility(View.GONE);
                }

                // If the seat has emptied meanwhile, the remaining ids stay queued and are not
                // played.
                if(!mHostMessage.haveUser()) {
                    return;
                }

                // The played id stays at the head of the list until here, so the next call always
                // plays index 0.
                if(mHostMessage.getEmojiEmojiIds().size() > 0) {
                    mHostMessage.getEmojiEmojiIds().remove(0);
                }

                if(mHostMessage.getEmojiEmojiIds() != null && mHostMessage.getEmojiEmojiIds().size() > 0) {
                    loadHostEmoji();
                }
            }

        });

    }

    /**
     * 上麦表情
     */
    private void loadBossEmoji() {
        // Nothing plays without a seated user or a queued emoji id.
        if(mBossMessage == null ||
                TextUtils.isEmpty(mBossMessage.getUser_id()) ||
                mBossMessage.getEmojiEmojiIds().size() == 0) {
            return;
        }

        loadGifEmoji(mIvBossMicEmoji,(String) mBossMessage.getEmojiEmojiIds().get(0),new HnGifListener() {

            @Override
            public void gifPlayComplete(GifImageView v,int sourceId) {
                if(mIvBossMicEmoji != null) {
                    mIvBossMicEmoji.setVisibility(View.GONE);
                }

                // If the seat has emptied meanwhile, the remaining ids stay queued and are not
                // played.
                if(!mBossMessage.haveUser()) {
                    return;
                }

                // The played id stays at the head of the list until here, so the next call always
                // plays index 0.
                if(mBossMessage.getEmojiEmojiIds().size() > 0) {
                    mBossMessage.getEmojiEmojiIds().remove(0);
                }

                if(mBossMessage.getEmojiEmojiIds() != null && mBossMessage.getEmojiEmojiIds().size() > 0) {
                    loadBossEmoji();
                }
            }

        });
    }

    private synchronized void loadGifEmoji(GifImageView img, String gifId,HnGifListener listener) {
        try {
            // Any exception in this block is swallowed without calling the listener, so that
            // seat's emoji queue stops advancing until loadHostEmoji or loadBossEmoji is called
            // again.
            HnEmojiDownBean gifFilePath = (HnEmojiDownBean) Hawk.get("emoji_id_" + gifId);
            File gifFile = new File(gifFilePath.getEmojiSourcePath());
            // A missing file reports completion at once, so the caller drops this id and moves on
            // to the next one.
            if (!gifFile.exists()) {
                if (listener != null) {
                    listener.gifPlayComplete(img, 0);
                }
                return;
            }

            GifDrawable gifFromResource = new GifDrawable(gifFilePath.getEmojiSourcePath());
            img.setVisibility(View.VISIBLE);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setImageDrawable(gifFromResource);
            // 表情播放3秒后结束
            img.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gifFromResource != null) gifFromResource.stop();
                    if (listener != null) {
                        listener.gifPlayComplete(img, 0);
                    }
                    if (gifFromResource != null && gifFromResource.isRecycled()) {
                        gifFromResource.recycle();
                    }
                }

            }, 3000);
        }catch (Exception e){

        }
    }

    /**
     * playFlg is a JSON array of scrawl points; an empty string returns before any parsing.
     */
    private synchronized void setScrawlGift(String playFlg, String userId, HnRoomImGiftMsgEntity.DataBean giftBean) {
        if (TextUtils.isEmpty(playFlg)) {
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            // Malformed JSON throws and lands in the catch below, so nothing is drawn; an empty or
            // null list returns without loading images.
            ArrayList<HnGiftScrawlSendBean> drawGift = mGson.fromJson(playFlg, new TypeToken<ArrayList<HnGiftScrawlSendBean>>() {
            }.getType());
            if (drawGift == null || drawGift.size() == 0) {
                return;
            }
            List<GraffitiPosition> mPointData = new ArrayList<>();
            // The callback runs later, so mPointData is filled inside it. drawGift is cleared on
            // both success and error once it has been used.
            HnGetBitmapControl.putImgs(mActivity, drawGift, new HnGetBitmapControl.UploadCallback() {
                @Override
                public void onSuccess(HashMap<String, Bitmap> bitmapList) {
                    // 按发送方画布尺寸换算到当前屏幕坐标
                    for (int z = 0; z < drawGift.size(); z++) {
                        // Every point is scaled by the first entry's canvas size, not its own, so
                        // all points must come from one canvas. Example: x 270 on a 540-wide
                        // sender canvas with mScreenW 1080 gives 540.
                        mPointData.add(z, new GraffitiPosition(drawGift.get(z).getX() * mScreenW / drawGift.get(0).getW(), drawGift.get(z).getY() * mScreenH / drawGift.get(0).getH(), new HnGiftEvent(drawGift.get(z).getModel().getGift_id(), drawGift.get(z).getModel().getGift_coin(), drawGift.get(z).getModel().getGift_logo()), 0));
                    }
                    // The fragment may be detached by the time images arrive; the cast requires
                    // the host to be HnRoomActivity.
                    if (getActivity() != null) {
                        ((HnRoomActivity) getActivity()).addRoomBigAnim(new HnBigGiftBean(userId, true, mPointData, bitmapList, giftBean));
                    }
                    if (drawGift != null) {
                        drawGift.clear();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (drawGift != null) {
                        drawGift.clear();
                    }
                }
            });
        } catch (Exception e) {
        }
    }



}
