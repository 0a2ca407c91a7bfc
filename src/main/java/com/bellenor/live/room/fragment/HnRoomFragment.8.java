package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.example.redpacketlibrary.bean.LyOpenModel;
import com.example.redpacketlibrary.dialog.LyRedpacketOpenDialog;
import com.hn.library.Router;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.permission.HnCheckPermissionUtil;
import com.hn.library.permission.RuntimeRationale;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.roundbutton.RoundButton;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.seldarel.model.HnMessageListDataModel;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomGiftActivity;
import com.bellenor.live.room.activity.HnRoomGuardRankActivity;
import com.bellenor.live.room.activity.HnRoomNoticeSetActivity;
import com.bellenor.live.room.activity.HnRoomPattedRuleActivity;
import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.room.dialog.msg.HnRoomMsgListDialog;
import com.bellenor.live.room.dialog.pk.HnRoomPkDialog;
import com.bellenor.live.room.dialog.roomhotrank.HnRoomFreeGiftRankDialog;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import java.util.List;

/**
 * 直播间 fragment
 */

public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener
        , HnMicSeatController, ZegoMusicPlayCallback {

    //真实状态
    private boolean MINE_MIC_OPEN;
    //房间状态
    private boolean MINE_MIC_SERVER_OPEN;

    @BindView(R.id.tvRoomHotValue)
    TextView tvRoomHotValue;
    @BindView(R.id.mIvGift)
    FrescoImageView mIvGift;
    @BindView(R.id.mIvMic)
    ImageView mIvMic;
    @BindView(R.id.ivEmotion)
    ImageView ivEmotion;
    @BindView(R.id.mRlGoMic)
    LinearLayout mRlGoMic;
    @BindView(R.id.mRbHintNewMsg)
    RoundButton mRbHintNewMsg;
    @BindView(R.id.mIvBossHead)
    FrescoImageView mIvBossHead;
    @BindView(R.id.mIvHost)
    FrescoImageView mIvHost;
    @BindView(R.id.mIvShareMusic)
    TextView mIvShareMusic;
    @BindView(R.id.mIvMore)
    ImageView mIvMore;
    @BindView(R.id.mIvGruadRank)
    TextView mIvGruadRank;

    @BindView(R.id.flPk)
    FrameLayout mFramePk;

    @BindView(R.id.mIvPrivateMsg)
    ImageView mIvPrivateMsg;
    @BindView(R.id.mIvPublicChat)
    TextView mIvPublicChat;
    @BindView(R.id.mIvPkInvite)
    FrescoImageView mIvPkInvite;
    @BindView(R.id.mTvPkInviteNum)
    TextView mTvPkInviteNum;
    @BindView(R.id.mRlAllRedpacket)
    RelativeLayout mRlAllRedpacket;
    @BindView(R.id.mRlBossOrder)
    LinearLayout mRlBossOrder;

    @BindView(R.id.mTvRoomPattedRule)
    TextView mTvRoomPattedRule;
    @BindView(R.id.mIvPattedStart)
    ImageView mIvPattedStart;
    @BindView(R.id.mIvSetPattedFinish)
    ImageView mIvSetPattedFinish;
    @BindView(R.id.mIvAddPattedTime)
    ImageView mIvAddPattedTime;
    @BindView(R.id.mIvSetPattedGx2)
    ImageView mIvSetPattedGx2;

    @BindView(R.id.mTvGoOtherRoom)
    TextView mTvGoOtherRoom;
    @BindView(R.id.mIvBossNeed)
    TextView mIvBossNeed;
    @BindView(R.id.mIvNoticeTitle)
    TextView mIvNoticeTitle;

    private HnRoomBiz mRoomBiz;
    private String mRoomId;

    private int mRoomPkInviteNum;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private HnEnterRoomRedpacketBean.DataBean mRedpacketBean;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private TtEnterRoomMessageModel.DBean.NamingUserBean camptionBean;
    //打开礼物框时是否弹出免费礼物红包
    private boolean mFreeGiftPacketPopShow;
    private String mNowRedpacketAllRoomId;//全服红包所在的房间

    //显示PK的弹框
    private void showPkInviteDialog() {
        // Only the user at seat position 0 or the room owner may open PK. The invite badge and its
        // count are cleared before the in-PK check, so they reset even when the dialog is refused.
        if (getMineMicSeatPosition() == 0 || TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())) {
            mIvPkInvite.setVisibility(View.GONE);
            mTvPkInviteNum.setVisibility(View.GONE);
            mRoomPkInviteNum = 0;
            //正在PK中
            if (mFramePk.getVisibility() == View.VISIBLE) {
                HnToastUtils.showCenterToast(R.string.now_in_pk_please_finish_this_pk);
                return;
            }
            HnRoomPkDialog.newInstance(true,mRoomId).show(getFragmentManager(), "pkDialogShow");
        }
    }


    @OnClick({R.id.hslCamption, R.id.mIvAddPattedTime, R.id.mIvBossHead, R.id.mIvHost, R.id.mIvGiftLog, R.id.mRlGoMic, R.id.mRbHintNewMsg
            , R.id.mIvSetPattedFinish, R.id.mIvSetPattedGx2, R.id.mIvGift
            , R.id.mIvMic, R.id.mIvPrivateMsg, R.id.mIvGruadRank, R.id.mIvPkInvite, R.id.ivEmotion
            , R.id.mIvPublicChat, R.id.mRlAllRedpacket, R.id.mIvPattedStart, R.id.mTvGoOtherRoom
            , R.id.mRlBossOrder, R.id.mIvMore, R.id.mTvRoomPattedRule, R.id.tvRoomHotValue, R.id.mIvNoticeTitle, R.id.mIvShareMusic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hslCamption: {//冠名
                // Any role other than "normal" opens the naming dialog, subject to the click gate.
                // Normal users instead see the naming user's profile, or a toast when nobody holds
                // the naming.
                if (!"normal".equals(mRoomBean.getUser_role_flg())) {
                    if (!showCanClickTouch()) {
                        return;
                    }
                    showCamptionDialog();
                    break;
                }
                if (camptionBean == null) {
                    HnToastUtils.showCenterToast("暂无冠名");
                    break;
                }
                showUserDialog(camptionBean.getUser_id());
            }
            break;
            case R.id.ivEmotion://麦上表情
                // showCanClickTouch gates most actions. A false result ends the click before any
                // dialog or request.
                if (!showCanClickTouch()) {
                    return;
                }
                // The login and IM connection are checked again before a dialog that sends room
                // messages.
                judgeLoginReconnect();
                HnRoomMicEmojiDialog.newInstance(mRoomId).show(mActivity.getSupportFragmentManager(), "micEmoji");
                break;
            case R.id.mIvShareMusic://音乐播放
                showMusicPlayDialog();
                break;
            case R.id.mRbHintNewMsg://新消息提示
                setNewMsgGone(true);
                break;
            case R.id.mIvNoticeTitle: {//公告
                if (mRoomBean == null) {
                    return;
                }
                // Managers edit the title and text, passing the current values to prefill. Others
                // get the notice pop-up only when the text is non-empty.
                if (TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg())) {//管理者设置公告
                    HnRoomNoticeSetActivity.luncher(mActivity, mRoomId, mRoomBean.getRoom_notice_title(), mRoomBean.getRoom_notice_word());
                } else {//点击公告查看公告
                    if (!TextUtils.isEmpty(mRoomBean.getRoom_notice_word())) {
                        showNoticePop(view, false);
                    }
                }
            }
            break;
            case R.id.mIvBossNeed: {
                if (!showCanClickTouch()) {
                    return;
                }
                bossNeedClick();
            }
            break;
            case R.id.tvRoomHotValue:
                if (!showCanClickTouch()) {
                    return;
                }
                HnRoomFreeGiftRankDialog.getInstance(mRoomId)
                        .setOnEnterOtherRoomListener(new HnRoomFreeGiftRankDialog.OnEnterOtherRoomListener() {
                            @Override
                            public void onEnter(String roomId) {
                                // Choosing an empty id or the current room from the rank list does
                                // nothing, so the user never re-enters the room they are in.
                                if (TextUtils.isEmpty(roomId) || mRoomId.equals(roomId)) {
                                    return;
                                }
                                HnRoomEnterActivity.luncher(mActivity, roomId, false, "", null);
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "freeGiftRank");
                break;
            case R.id.mTvRoomPattedRule://玩法说明
                // While bidding, the bidding rules scene replaces the owner-specific rule page.
                if (isBiding()) {
                    Router.Companion.openScene(mActivity, "/extra/bidingRule", null);
                    return;
                }
                // The owner passes the fixed value "10" to the rule page, while everyone else
                // passes the owner's user id.
                if (HnUserControl.getInstance().isMe(mRoomBean.getRoom_owner_info().getUser_id())) {//房主查看
                    HnRoomPattedRuleActivity.luncher(mActivity, "10");
                } else {
                    HnRoomPattedRuleActivity.luncher(mActivity, mRoomBean.getRoom_owner_info().getUser_id());
                }
                break;
            case R.id.mTvGoOtherRoom:
                if (!showCanClickTouch()) {
                    return;
                }
                // The all-server packet room id must be non-empty, not "0", and differ from the
                // current room. Any of these cases leaves the click with no effect.
                if (TextUtils.isEmpty(mNowRedpacketAllRoomId)) {
                    return;
                }
                if ("0".equals(mNowRedpacketAllRoomId)) {
                    return;
                }
                if (mRoomId.equals(mNowRedpacketAllRoomId)) {
                    return;
                }
                HnRoomEnterActivity.luncher(getActivity(), mNowRedpacketAllRoomId, false, "", "");
                break;
            case R.id.mIvAddPattedTime:
                // The next four buttons only forward the room id to the business layer. The result
                // comes back through the request state listener.
                mRoomBiz.addPattedRoomTime(mRoomBean.getRoom_id());
                break;
            case R.id.mIvPattedStart:
                mRoomBiz.startPattedRoomStep(mRoomBean.getRoom_id());
                break;
            case R.id.mIvSetPattedFinish:
                mRoomBiz.setPattedRoomFinishTime(mRoomBean.getRoom_id());
                break;
            case R.id.mIvSetPattedGx2:
                mRoomBiz.getPattedRoomGxInfo(mRoomBean.getRoom_id());
                break;
            case R.id.mRlAllRedpacket://领取红包
                // The area can be clicked only while shown, and only with a bean that still
                // reports a packet. An empty or already-taken state opens nothing.
                if (mRlAllRedpacket.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (mRedpacketBean == null) {
                    return;
                }
                if (!mRedpacketBean.havaRedpacket()) {
                    return;
                }
                // The get type is forced to "all" on the shared bean before the dialog reads it.
                // The callback below may overwrite it with the next packet's type.
                mRedpacketBean.setGet_type("all");
                LyRedpacketOpenDialog.Companion.newInstance(mRedpacketBean)
                        .setOnNewRedpacketListener(new LyRedpacketOpenDialog.OnNewRedpacketListener() {
                            @Override
                            public void newRedpacket(LyOpenModel.DBean.NextRedEnvelopeBean redpacket, String ad_url, String type, Integer dataCount) {
                                // This runs when the dialog reports the next packet. The room's
                                // packet count is updated from dataCount, and the bean is
                                // recreated if it was cleared meanwhile.
                                mRoomBean.getRed_envelope().setDataCount(dataCount);
                                if (mRedpacketBean == null) {
                                    mRedpacketBean = new HnEnterRoomRedpacketBean.DataBean();
                                }
                                // With no next packet, only T_id is blanked and the other fields
                                // keep the old packet's values. setRedpacketData then receives a
                                // bean marked by the empty T_id.
                                if (redpacket == null) {
                                    mRedpacketBean.setT_id("");
                                } else {
                                    mRedpacketBean.setRoom_id(redpacket.getRoom_id());
                                    mRedpacketBean.setContent(redpacket.getContent());
                                    mRedpacketBean.setDuraiont_time(redpacket.getDuraiont_time());
                                    mRedpacketBean.setGet_type(redpacket.getGet_type());
                                    mRedpacketBean.setUser_id(redpacket.getUser_id());
                                    mRedpacketBean.setUser_avatar(redpacket.getUser_avatar());
                                    mRedpacketBean.setUser_nickname(redpacket.getUser_nickname());
                                    mRedpacketBean.setT_id(redpacket.getT_id());
                                }
                                setRedpacketData(mRedpacketBean);
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.id.mIvPublicChat://公屏
                if (getActivity() == null) {
                    return;
                }
                // The host activity is cast to HnRoomActivity. A muted user gets a tip dialog
                // instead of the input box.
                if (((HnRoomActivity) getActivity()).ismIsShutUp()) {
                    mActivity.setTipDialog(HnUiUtils.getString(R.string.you_have_notcan_send_chat), 3);
                    return;
                }
                showInputMsgDialog(false);
                break;
            case R.id.mIvPkInvite://pk
                showPkInviteDialog();
                break;
            case R.id.mIvGruadRank://守护榜
                if (mHostMessage == null) {
                    return;
                }
                // The guard rank opens only when the host seat bean exists and has a user on it.
                if (!mHostMessage.haveUser()) {
                    return;
                }
                HnRoomGuardRankActivity.luncher(mActivity, mRoomId, mHostMessage, mRoomBean.getRoom_total_radio_guard());
                break;
            case R.id.mIvPrivateMsg: //私信列表
                if (!showCanClickTouch()) {
                    return;
                }
                judgeLoginReconnect();
                // The selected state is cleared when the list opens and again on dismiss.
                mIvPrivateMsg.setSelected(false);
                HnRoomMsgListDialog.newInstance(true,mRoomId).setOnItemClickListener(new HnRoomMsgListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(boolean isChat, HnMessageListDataModel.DBean.UserDialogBean mMessageGroupBean) {
                        if (isChat) {//私聊
                            HnRoomMsgChatDialog
                                    .newInstance(new HnChatFriendMsgBean(mMessageGroupBean.getUser_id()
                                            , mMessageGroupBean.getUser_avatar(), mMessageGroupBean.getUser_nickname()
                                            , mMessageGroupBean.getUser_frame_source(), mMessageGroupBean.getUser_bubble_info()), mMessageGroupBean.getUserShowNew(),mRoomId,true)
                                    .show(mActivity.getSupportFragmentManager(), "msgChat");
                        } else { //进入个人主页
                            HnUserHomeActivity.luncher(mActivity, mMessageGroupBean.getUser_id());
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // The dismiss can arrive after the views are unbound, so the view is
                        // null-checked first.
                        if (mIvPrivateMsg != null) {
                            mIvPrivateMsg.setSelected(false);
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(), "msgList");
                break;
            case R.id.mIvMore://更多功能
                showMoreFunDialog();
                break;
            case R.id.mIvHost://点击房主头像
                // These seat and boss actions need the room data loaded, so a null room bean ends
                // the click here.
                if (mRoomBean == null) {
                    return;
                }
                clickHostSeat();
                break;
            case R.id.mRlBossOrder://老板申请上麦
                if (mRoomBean == null) {
                    return;
                }
                if (!showCanClickTouch()) {
                    return;
                }
                clickBossApply();
                break;
            case R.id.mIvBossHead://老板点击头像
                if (mRoomBean == null) {
                    return;
                }
                clickBossSeat();
                break;
            case R.id.mIvGiftLog://房间送礼记录
                HnRoomGiftActivity.luncher(mActivity, mRoomId);
                break;
            case R.id.mIvGift://点击送礼物
                if (getActivity() == null) {
                    return;
                }
                if (!showCanClickTouch()) {
                    return;
                }
                ((HnRoomActivity) getActivity()).showGiftDialog(mFreeGiftPacketPopShow);
                // The free gift red packet pop-up is requested only on the first gift dialog after
                // the flag is set. Clearing it here keeps it from reappearing on later opens.
                mFreeGiftPacketPopShow = false;
                break;
            case R.id.mIvMic://开关麦
                if (!showCanClickTouch()) {
                    return;
                }

                AndPermission.with(getActivity())
                        .runtime()
                        .permission(Permission.Group.MICROPHONE)
                        .rationale(new RuntimeRationale())
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // Permission results arrive asynchronously, so the fragment may
                                // already be detached by then. Without this check the dialog and
                                // toast would use a null activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The mic toggle needs two flags: MINE_MIC_SERVER_OPEN is the
                                // room-side state and MINE_MIC_OPEN is the real local state. Only
                                // when the room side allows it does the click flip the local state
                                // to its opposite. Otherwise the user is told a manager has closed
                                // their mic, and nothing changes.
                                if (getMineSeatPosition() >= 0) {
                                    if (MINE_MIC_SERVER_OPEN) {
                                        if (MINE_MIC_OPEN) {
                                            setMicMuteState(false, true);
                                            HnToastUtils.showCenterToast("已闭麦");
                                        } else {
                                            setMicMuteState(true, true);
                                            HnToastUtils.showCenterToast("已开麦");

                                        }
                                    } else {
                                        HnToastUtils.showCenterToast("你已被管理闭麦");
                                    }
                                }

                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // The denied callback is also asynchronous and needs the activity
                                // for the settings dialog, so it is guarded the same way.
                                if (getActivity() == null) {
                                    return;
                                }
                                HnCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(),
                                        String.format(HnUiUtils.getString(R.string.message_permission_always_failed),
                                                TextUtils.join("\n", Permission.transformText(getActivity(), permissions))));
                            }
                        })
                        .start();

                break;
            case R.id.mRlGoMic://上麦
                if (!showCanClickTouch()) {
                    return;
                }

                // In free mode the button toggles: a user already on a seat leaves it, and anyone
                // else takes a seat.
                if ("free".equals(mRoomBean.getRoom_live_model())) {//自由麦
                    if (getMineMicSeatPosition() >= 0) {
                        mRoomBiz.setLeaveMicSeat(mRoomId, -1, false);
                        return;
                    }
                    // During bidding a free-mode user may only take seat "7". The first seat with
                    // that number and no user wins, null entries are skipped, and if none
                    // qualifies the seats are reported full.
                    if (isBiding()) {//只能上7号位
                        for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                            TtEnterRoomMessageModel.DBean.RoomSeatBean seatBean = mRoomBean.getRoom_seat().get(i);
                            if (seatBean == null) {
                                continue;
                            }
                            if ("7".equals(seatBean.getRoom_seat_number()) && (!seatBean.haveUser())) {
                                mRoomBiz.setGoToSeat(mRoomId, "7");
                                return;
                            }
                        }
                        HnToastUtils.showCenterToast("当前麦位已满");
                        return;
                    }
                    String mEmptyPos = getRandomMicPos();
                    // "-1" from getRandomMicPos is the marker for no empty seat, so it must be
                    // checked before onGotoMicSeat.
                    if ("-1".equals(mEmptyPos)) {
                        HnToastUtils.showCenterToast("当前麦位已满");
                        return;
                    }
                    onGotoMicSeat(mEmptyPos);
                } else {
                    if (isBiding()) {
                        // Outside free mode, a bidding user on position 9 leaves the seat. Every
                        // other case joins the waiting queue instead of taking a seat directly.
                        if (getMineMicSeatPosition() == 9) {//老板下麦
                            mRoomBiz.setLeaveMicSeat(mRoomId, -1, false);
                            return;
                        }
                    }
                    //加入等待队列
                    waitMicSeatButtonClick();
                }
                break;
        }
    }


}
