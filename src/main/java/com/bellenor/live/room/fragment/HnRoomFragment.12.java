package com.bellenor.live.room.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.seldarel.event.HnRecomRoomViewEvent;
import com.seldarel.model.HnRoomIntimacyRelationModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankAdminDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankUserDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderPlayUserApplyOrDownDialog;
import com.bellenor.live.room.dialog.radio.HnRoomGuardSuccessDialog;
import com.bellenor.live.room.dialog.radio.HnRoomRadioGuardBuyDialog;
import com.bellenor.live.room.dialog.radio.HnRoomRadioGuardMicDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamApplyMicDialog;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.manager.HnRoomRelationManager;
import com.bellenor.live.room.model.HnRoomEnterInfoModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.setting.activity.HnRealNameActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameStateActivity;
import com.bellenor.live.ui.skillauth.activity.HnSkillAuthChooseSkillActivity;

/**
 * Room screen fragment. It drives mic-seat actions for the seat fragment and turns failed room
 * requests into toasts or UI changes.
 */
public class HnRoomFragment extends BaseFragment implements HnMicSeatController, BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, ZegoMusicPlayCallback{
    @BindView(R.id.mBannerActivity)
    ConvenientBanner mBannerActivity;
    @BindView(R.id.mIvHost)
    FrescoImageView mIvHost;//主持位
    @BindView(R.id.mIvBossHead)
    FrescoImageView mIvBossHead;//嘉宾位
    @BindView(R.id.mFlRelationRoom)
    FrameLayout mFlRelationRoom;//亲密关系开始动画
    @BindView(R.id.mFrameMicSeat)
    android.widget.FrameLayout mFrameMicSeat;

    private HnRoomBiz mRoomBiz;
    private HnRoomRelationManager mRelationManager;

    private String mRoomId;//房间id
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    private HnBaseMicSeatFragment mSeatFragment;
    private Handler mHandler;

    /**
     * Does nothing until the relation frame, the model and the activity all exist. The manager is
     * built on the first call and reused, so later models go to the same manager.
     */
    private void startRelationAnim(HnRoomIntimacyRelationModel model){
        if(mFlRelationRoom != null && model!=null && mActivity != null){
            if(mRelationManager == null){
                mRelationManager = new HnRoomRelationManager(mActivity,mFlRelationRoom);
            }
            mRelationManager.addAnim(model);
        }
    }

    /**
     * Returns early if the enter info or its push data is null. Any exception inside the try block
     * ends the method with no error, so the later steps are skipped.
     */
    private void setRoomEnterInfo(HnRoomEnterInfoModel infoModel){
        if (infoModel == null||infoModel.getD()==null||infoModel.getD().getMsg_push_dataX()==null) return;
        try {
            // The "join" argument is treated as true when it is absent.
            if(getArguments().getBoolean("join",true)){
                if(mActivity != null && mActivity instanceof HnRoomActivity){
                    ((HnRoomActivity)mActivity).matchImMessage(infoModel.getD().getMsg_push_dataX());
                }
                // The invite popup is only set up when the room names an inviting user.
                if(!TextUtils.isEmpty(mRoomBean.getInviteUserId())){
                    // Runs 1500 ms later, so the seat data may have changed by then. The activity
                    // may also be gone, which is checked first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()){
                                // The host seat is checked first, then the boss seat, then the
                                // other mic seats. Only the first match shows a popup.
                                if(mHostMessage != null && mHostMessage.haveUser() && mRoomBean.getInviteUserId().equals(mHostMessage.getUser_id())){
                                    showInviteUserPop(mIvHost,0);
                                    return;
                                }
                                if(mBossMessage != null && mBossMessage.haveUser() && mRoomBean.getInviteUserId().equals(mBossMessage.getUser_id())){
                                    showInviteUserPop(mIvBossHead,0);
                                    return;
                                }
                                // Seats are looked up by "roomId_userId". For example, room "100"
                                // and user "42" give "100_42".
                                HnRecomRoomViewEvent event = mSeatFragment.getRoomUserMicId(mRoomId+"_"+mRoomBean.getInviteUserId());
                                if(event != null){
                                    // An offset of 0 is used for the host and boss views. Other
                                    // seats use -1 when the seat is on the left and 1 otherwise.
                                    showInviteUserPop(event.getView(), event.isLeft() ? -1 : 1);
                                }
                            }
                        }
                    },1500);
                }
            }
        }catch (Exception e){}
    }

    /**
     * done() runs for every request type, so the loading state always ends. It is skipped only
     * when the activity or the biz object is missing.
     */
    @Override
    public void requestFail(String requestType, int errorCode, String errorMsg) {
        if (mActivity == null || mRoomBiz == null) return;
        mActivity.done();
        if ("RoomGotoHostSeat".equals(requestType)) {//上主持位
            HnToastUtils.showCenterToast(errorMsg);
        } else if ("RoomLeaveMicSeat".equals(requestType)) {//下麦
            HnToastUtils.showCenterToast(errorMsg);
        } else if ("RoomGotoSeat".equals(requestType)) {//上麦位
            // On error 10022 the user is marked as waiting and the wait count is refreshed. The
            // error toast still shows afterwards.
            if(10022 == errorCode){
                mRoomBean.setWait_flg("Y");
                if (mSeatFragment != null) {
                    mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary()+"",0,mRoomBean.getNew_wait_location());
                }
                setWaitMicNum();
            }
            HnToastUtils.showCenterToast(errorMsg);
        } else if("ActivityBanner".equals(requestType)){//轮播图
            if(mBannerActivity != null){
                mBannerActivity.setVisibility(View.GONE);
            }
        } else if("RoomSendRoomMsg".equals(requestType)){//在线人员点击后的消息
            HnToastUtils.showCenterToast(errorMsg);
        } else if("RoomMicLock".equals(requestType)){//上锁和解锁
            HnToastUtils.showCenterToast(errorMsg);
        } else if("RoomPKInfo".equals(requestType)){//我的队伍没有选择PK

        } else {
            HnToastUtils.showCenterToast(errorMsg);
        }
    }

    /**
     * In an order room nothing happens while the user waits at the boss location. Nothing happens
     * either when the user's seat position is 9. Position -1 opens the waiting or applying flow.
     * Position 0 opens the wait-queue admin dialog. Any other position means leaving the mic.
     */
    private void waitMicSeatButtonClick(){
        if ("order".equals(mRoomBean.getRoom_category()) && TtRoomConstans.isRoomWaitBoss(mRoomBean.getNew_wait_location())) return;
        if (9==getMineSeatPosition()) return;
        if(-1 == getMineSeatPosition()){
            if(mRoomBean.getWait_flg()){//管理等麦
                HnRoomMicRankUserDialog
                        .newInstance(mRoomId,mRoomBean.getRoom_category())
                        .setOnItemClickListener(bean -> {
                            if(bean != null && mRoomBean != null){
                                mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                // The wait location is "ordinary" while waiting and null
                                // otherwise.
                                mRoomBean.setNew_wait_location(mRoomBean.getWait_flg() ? "ordinary" : null);
                                // Integer.parseInt throws NumberFormatException if the wait count
                                // is not a number.
                                mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(bean.getWaitCount()));
                                setWaitMicNum();
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(),"micUserAdmin");
            }else{//用户等麦
                if ("team_battles".equals(mRoomBean.getRoom_category())) {
                    HnRoomTeamApplyMicDialog
                            .newInstance()
                            .setOnItemClickListener(new HnRoomTeamApplyMicDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // The dialog position is sent as the seat number string, for
                                    // example 2 becomes "2".
                                    mRoomBiz.setGoToSeat(mRoomId, position+"");
                                }
                            })
                            .show(mActivity.getSupportFragmentManager(),"roomTeamApply");
                } else if("radio".equals(mRoomBean.getRoom_category())){
                    radioGruadMic();
                } else if ("order".equals(mRoomBean.getRoom_category())) {
                    // Users without a skill get the real-name dialog instead of the apply dialog.
                    if (!HnUserControl.getInstance().haveSkill()) {
                        showRealNameDialog();
                    }else {
                        HnRoomOrderPlayUserApplyOrDownDialog
                                .newInstance(mRoomId, true)
                                .setOnDismissListener(new HnOnDialogDismissListener() {
                                    @Override
                                    public void onDismiss(HnOnDialogDismissBean dismissBean) {
                                        mRoomBean.setNew_wait_location("ordinary");
                                        mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(dismissBean.getWaitCount()));
                                        mRoomBean.setWait_flg("Y");
                                        if (mSeatFragment != null){
                                            mSeatFragment.setWaitNumState(dismissBean.getWaitCount()+"",0,mRoomBean.getNew_wait_location());
                                        }
                                        setWaitMicNum();
                                    }
                                })
                                .show(mActivity.getSupportFragmentManager(), "");
                    }
                } else {
                    // When bound, seat "7" is requested only if the seat list contains a seat
                    // numbered "7". Otherwise a "full" toast is shown and nothing is sent.
                    if(isBiding()){//绑定后判断
                        for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                            TtEnterRoomMessageModel.DBean.RoomSeatBean roomSeatBean = mRoomBean.getRoom_seat().get(i);
                            if (roomSeatBean != null && "7".equals(roomSeatBean.getRoom_seat_number())){
                                mRoomBiz.setGoToSeat(mRoomId,"7");
                                return;
                            }
                        }
                        HnToastUtils.showCenterToast("当前麦位已满");
                    }else{
                        // "-1" is sent as the seat number here.
                        mRoomBiz.setGoToSeat(mRoomId,"-1");
                    }
                }
            }
        }else{
            // Position 0 is the only one that opens the admin queue dialog.
            if(getMineSeatPosition()==0){//等麦管理
                HnRoomMicRankAdminDialog
                        .newInstance(mRoomId,mRoomBean.getRoom_category())
                        .setOnItemClickListener(bean -> {
                            if(bean != null && mRoomBean != null){
                                mRoomBean.setWait_flg("N");
                                mRoomBean.setNew_wait_location(null);
                                mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(bean.getWaitCount()));
                                setWaitMicNum();
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(),"micRankAdmin");
            }else{//下麦
                if ("order".equals(mRoomBean.getRoom_category())){
                    HnRoomOrderPlayUserApplyOrDownDialog
                            .newInstance(mRoomId,false)
                            .setOnDismissListener(new HnOnDialogDismissListener() {
                                @Override
                                public void onDismiss(HnOnDialogDismissBean dismissBean) {
                                    // This branch clears the location to "" and passes it to
                                    // setWaitNumState. The admin branch uses null instead.
                                    mRoomBean.setNew_wait_location("");
                                    mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(dismissBean.getWaitCount()));
                                    mRoomBean.setWait_flg("N");
                                    if (mSeatFragment != null){
                                        mSeatFragment.setWaitNumState(dismissBean.getWaitCount()+"",0,mRoomBean.getNew_wait_location());
                                    }
                                    setWaitMicNum();
                                }
                            })
                            .show(mActivity.getSupportFragmentManager(),"");

                } else {
                    // The user must confirm. Only the right button leaves, and it passes -1 as the
                    // seat.
                    CommDialog
                            .newInstance(mActivity)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    mRoomBiz.setLeaveMicSeat(mRoomId, -1,false);
                                }

                                @Override
                                public void leftClick() {

                                }
                            })
                            .setContent(HnUiUtils.getString(R.string.if_you_sure_leave_seat)).showDialog();
                }
            }
        }
    }

    /**
     * The right button leads to skill auth when certification has passed. With flag "R" or "C" it
     * opens the state page instead. Any other flag opens the real-name form.
     */
    private void showRealNameDialog() {
        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                if(HnUserControl.getInstance().isCertificationPass()){
                    HnSkillAuthChooseSkillActivity.luncher(mActivity);
                }else{
                    if("R".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg())
                            || "C".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg()) ){
                        openActivity(HnRealNameStateActivity.class);
                    }else{
                        openActivity(HnRealNameActivity.class);
                    }
                }
            }

            @Override
            public void leftClick() {

            }
        }).setContent("达人资质才能上麦试音哦")
                .setRightText(HnUiUtils.getString(R.string.to_realname))
                .showDialog();
    }

    private HnRoomGuardSuccessDialog mGuardSuccessDialog;
    /**
     * Nothing happens when the room id is empty. When no user holds the host seat, the user gets a
     * toast instead of the dialog.
     */
    private void radioGruadMic(){
        if(!TextUtils.isEmpty(mRoomId)){
            if(mHostMessage != null && mHostMessage.haveUser()){
                HnRoomRadioGuardMicDialog.newInstance(mRoomId,mHostMessage.getUser_id(),"-1",false)
                        .setOnRadioGuardMicClickListener(new HnRoomRadioGuardMicDialog.OnRadioGuardMicClickListener() {
                            @Override
                            public void onClick(int pos, String type) {
                                // The host is checked again because the click comes later and the
                                // host may have left.
                                if(mHostMessage != null && mHostMessage.haveUser()){
                                    if ("Y".equals(type)) {
                                        // Positions 1 and 3 are swapped before sending; all other
                                        // positions pass through unchanged. For example, pos 1
                                        // sends "3" and pos 3 sends "1".
                                        if (pos == 1) {
                                            pos = 3;
                                        } else if (pos == 3) {
                                            pos = 1;
                                        }
                                        mRoomBiz.setGoToSeat(mRoomId,""+pos);
                                    } else {
                                        // A type other than "Y" opens the guard purchase dialog
                                        // instead of requesting the seat.
                                        HnRoomRadioGuardBuyDialog
                                                .newInstance(mRoomId, pos, mHostMessage)
                                                .setOnRadioGuardBuyClickListener(new HnRoomRadioGuardBuyDialog.OnRadioGuardBuyClickListener() {
                                                    @Override
                                                    public void onClick(int guardLv, String micPos) {
                                                        if(mActivity != null&& getActivity() !=null && mFrameMicSeat != null){
                                                            // One success dialog is created and reused for every
                                                            // purchase in this fragment.
                                                            if(mGuardSuccessDialog == null){
                                                                mGuardSuccessDialog = HnRoomGuardSuccessDialog.newInstance();
                                                            }
                                                            mGuardSuccessDialog.setGuardLv(guardLv);
                                                            mGuardSuccessDialog.show(mActivity.getSupportFragmentManager(),"guardSuccess");
                                                            // The success dialog is dismissed after 3000 ms. The
                                                            // post is tied to the mic-seat view, and the
                                                            // activity is checked again before dismissing.
                                                            mFrameMicSeat.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(mActivity != null&& getActivity() !=null){
                                                                        if(mGuardSuccessDialog != null){
                                                                            mGuardSuccessDialog.dismiss();
                                                                        }
                                                                    }
                                                                }
                                                            },3000);
                                                        }
                                                    }
                                                }).show(mActivity.getSupportFragmentManager(),"roomRadioGuradBuy");
                                    }
                                }else{
                                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_not_host));
                                }
                            }
                        }).show(mActivity.getSupportFragmentManager(),"roomRadioGuradMic");
            }else{
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_not_host));
            }
        }
    }

    @Override
    public void clickToWaitMicSeat(boolean isRelease) {//点击等麦
        waitMicSeatButtonClick();
    }

    @Override
    public void onGotoMicSeat(String micPos) {
        // Radio rooms go through the guard flow and order rooms through the apply dialog. All
        // other rooms request the given seat directly.
        if (mRoomBean != null && "radio".equals(mRoomBean.getRoom_category())) {
            radioGruadMic();
        }else if ("order".equals(mRoomBean.getRoom_category())){
            HnRoomOrderPlayUserApplyOrDownDialog
                    .newInstance(mRoomId, true)
                    .setOnDismissListener(new HnOnDialogDismissListener() {
                        @Override
                        public void onDismiss(HnOnDialogDismissBean dismissBean) {
                            mRoomBean.setNew_wait_location("ordinary");
                            mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(dismissBean.getWaitCount()));
                            mRoomBean.setWait_flg("Y");
                            if (mSeatFragment != null){
                                mSeatFragment.setWaitNumState(dismissBean.getWaitCount()+"",0,mRoomBean.getNew_wait_location());
                            }
                            setWaitMicNum();
                        }
                    })
                    .show(mActivity.getSupportFragmentManager(),"");
        } else {
            mRoomBiz.setGoToSeat(mRoomId, micPos);
        }
    }

    @Override
    public void onSetMicTimerState(String micPos, String timer_time, String timer_state) {
        mRoomBiz.setMicTimerState(mRoomId,micPos,timer_time,timer_state);
    }

    @Override
    public void onSetMicHeartCoin(String micPos,boolean bResetHeartCoin) {
        if(bResetHeartCoin){//重置值
            mRoomBiz.resetMicHeartCoin(mRoomId,micPos);
        }
    }

    @Override
    public void onSetRoomMicLock(String micPos, String isLock) {
        mRoomBiz.setRoomMicLock(mRoomId, micPos, isLock);
    }

    @Override
    public void onChangeMicSeatNumber(int destMicPos, int srcNum) {
        // Sends the user's current seat position and srcNum as the change request.
        mRoomBiz.setChangeMicSeat(mRoomId, getMineSeatPosition(), srcNum);
    }

    /**
     * Passed to the activity's gift dialog once and then cleared, so it applies only to the next
     * opening.
     */
    private boolean mFreeGiftPacketPopShow;

    @Override
    public void onSendMicGift(String freeGiftRoomId, String myMicPos, String otherMicPos) {
        // A free-gift room id that is neither empty nor "0" opens a gift dialog aimed at the two
        // mic positions. Otherwise the activity's own gift dialog is used.
        if(!TextUtils.isEmpty(freeGiftRoomId) && !"0".equals(freeGiftRoomId)){
            HnGiftDialog.newInstance(mRoomId,freeGiftRoomId,myMicPos,otherMicPos,null,"SendRoomUser",false,true,"N",false).show(mActivity.getSupportFragmentManager(), "gift");
        }else{
            ((HnRoomActivity)getActivity()).showGiftDialog(mFreeGiftPacketPopShow);
            mFreeGiftPacketPopShow=false;
        }
    }

    @Override
    public void onLeveaMicSeat(int mineSeatPos) {
        mRoomBiz.setLeaveMicSeat(mRoomId, mineSeatPos,false);
    }

    @Override
    public void onShowUserMessageDialig(String userId,boolean showSelectBlind) {
        showUserDialog(userId, showSelectBlind);
    }
}
