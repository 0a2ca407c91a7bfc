package com.bellenor.live.room.fragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomOnlineUserActivity;
import com.bellenor.live.room.dialog.mic.HnRoomMicOperateDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicTimerDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderBossApplyMicDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderBossApplyOrDownDialog;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;

/**
 * Room screen fragment that drives the boss seat (seat "9") countdown and taps, and the room red
 * packet badge with its countdown.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.mRlAllRedpacket) RelativeLayout mRlAllRedpacket;
    @BindView(R.id.mTvRedpacketNum) SuperTextView mTvRedpacketNum;
    @BindView(R.id.mTvRedracketTime) TextView mTvRedracketTime;
    @BindView(R.id.mTvBossTimeCount) TextView mTvBossTimeCount;

    private String mRoomId;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;//队长信息
    private CountDownTimer mBossCountDownTimer;//队长头像的倒计时
    private TtEnterRoomMessageModel.DBean mRoomBean;//公共房间Bean
    private HnRoomBiz mRoomBiz;//频道Biz
    private HnEnterRoomRedpacketBean.DataBean mRedpacketBean;//红包数据
    /**
     * Milliseconds left on the red packet timer, updated on every tick; it is never reset when the
     * timer finishes.
     */
    private long currentCountdownTime;//倒计时
    private CountDownTimer mRedpacketCountDownTimer;//红包倒计时
    private Handler mHandler;
    private synchronized void startBossTimer(){
        // Cancel the old timer first so two timers never write the same label and bean at once.
        if (mBossCountDownTimer != null){
            mBossCountDownTimer.cancel();
        }

        // A timer runs only for a positive duration; zero or negative zeroes the stored value and
        // hides the label.
        if(mBossMessage != null && mBossMessage.getRoom_seat_count_down_duration() > 0){
            // The duration is in seconds and the timer uses milliseconds, e.g. 30 becomes 30000
            // ms, ticking every 1000 ms.
            mBossCountDownTimer = new CountDownTimer(mBossMessage.getRoom_seat_count_down_duration()*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mActivity != null && !mActivity.isFinishing() && mTvBossTimeCount != null){
                        // Replaces a cleared bean with an empty one so the reads below cannot
                        // throw.
                        if (mBossMessage == null){
                            mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        // This reads the seconds written by the previous tick, so the else branch
                        // runs on the tick after the stored value reaches 0.
                        if (mBossMessage.getRoom_seat_count_down_duration() > 0){
                            if (mTvBossTimeCount.getVisibility() != View.VISIBLE){
                                mTvBossTimeCount.setVisibility(View.VISIBLE);
                            }
                            // Writing the remaining seconds back keeps the bean current for the
                            // mic operate dialog, which is handed this value when opened.
                            mBossMessage.setRoom_seat_count_down_duration((int) (millisUntilFinished / 1000));
                            mTvBossTimeCount.setText(millisUntilFinished / 1000+"s");
                        }else {//0 秒時
                            if(mHandler != null){
                                // Message 65572 is sent from the zero branch of a tick, not from
                                // onFinish.
                                mHandler.sendEmptyMessage(65572);
                            }
                            mBossMessage.setRoom_seat_count_down_duration(0);
                            if (mTvBossTimeCount != null) {
                                mTvBossTimeCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish ends with the same state as the zero branch: duration 0 and the
                    // label hidden.
                    if (mBossMessage != null){
                        mBossMessage.setRoom_seat_count_down_duration(0);
                    }
                    if (mTvBossTimeCount != null) {
                        mTvBossTimeCount.setVisibility(View.GONE);
                    }
                }
            };
            mBossCountDownTimer.start();
        } else {
            if (mBossMessage != null) {
                mBossMessage.setRoom_seat_count_down_duration(0);
            }
            mTvBossTimeCount.setVisibility(View.GONE);
        }
    }
    /*
    点击房间上面的头像 麦上申请主持抱麦还是看下自己的排麦信息并且取消
 */
    public synchronized void clickBossApply(){
        // Both tap handlers do nothing without room data or when isRoomWaitNormal accepts the
        // current wait location.
        if (mRoomBean == null || TtRoomConstans.isRoomWaitNormal(mRoomBean.getNew_wait_location())){
            return;
        }
        if (-1 == getMineSeatPosition()){
            // The queued state picks the dialog: already queued opens the apply dialog, not queued
            // opens the apply-or-down dialog.
            if (mRoomBean.getWait_flg()){//我是否申请排麦了 true 排麦
                HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,false)
                        .setOnItemClickListener(new HnOnDialogDismissListener() {
                    @Override
                    public void onDismiss(HnOnDialogDismissBean bean) {
                        if (bean != null){
                            // Room data can be cleared while the dialog is open, so it is checked
                            // again on dismiss.
                            if(mRoomBean != null) {
                                mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                // parseInt throws NumberFormatException if the returned wait count
                                // is null or not a number.
                                mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                setWaitBossMicNum();
                            }
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(),"BossApply");

            }else {
                HnRoomOrderBossApplyOrDownDialog.newInstance(mRoomId,true)
                        .setOnDismissListener(new HnOnDialogDismissListener() {
                            @Override
                            public void onDismiss(HnOnDialogDismissBean bean) {
                                if (bean != null){
                                    if(mRoomBean != null) {
                                        mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                        mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                        mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                        setWaitBossMicNum();
                                    }
                                }
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(),"BossApply");
            }
        }else if (getMineSeatPosition() == 0){
            //点击自己作为主持了
            HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,true)
                    .setOnItemClickListener(new HnOnDialogDismissListener() {
                        @Override
                        public void onDismiss(HnOnDialogDismissBean bean) {
                            if (bean != null){
                                if(mRoomBean != null) {
                                    mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                    mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                    mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                    setWaitBossMicNum();
                                }
                            }
                        }
                    })
                    .show(mActivity.getSupportFragmentManager(),"BossApply");
        }else if(getMineMicSeatPosition() == 9){
            //队长 自己坐上面点击
            HnRoomOrderBossApplyOrDownDialog.newInstance(mRoomId,false)
                    .setOnDismissListener(new HnOnDialogDismissListener() {
                        @Override
                        public void onDismiss(HnOnDialogDismissBean bean) {
                            if (bean != null){
                                if(mRoomBean != null) {
                                    mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                    // Unlike the other dismiss handlers, this one leaves the boss
                                    // wait count unchanged.
                                    mRoomBean.setNew_wait_location(mRoomBean.getWait_flg() ? "boss" : null);
                                    setWaitBossMicNum();
                                }
                            }
                        }
                    })
                    .show(mActivity.getSupportFragmentManager(),"BossApply");
        }
    }

    /*
        点击队长位置，开麦闭麦，申请排麦 ，设置倒计时 ，清心跳
     */
    private synchronized void clickBossSeat(){

        if (mRoomBean == null || TtRoomConstans.isRoomWaitNormal(mRoomBean.getNew_wait_location())){
            return;
        }
        // mBossMessage is read without a null check, so it must be set before this runs; only
        // mRoomBean is checked above.
        if (!mBossMessage.haveUser()){
            if (!showCanClickTouch()) return;
            if (-1 == getMineSeatPosition()) {//我不在房间座位上
                // "N" marks the seat as closed, so an empty closed seat ignores the tap.
                if ("N".equals(mBossMessage.getRoom_seat_open_flg())){//不開麥
                    return;
                }else {//是否正在上麦申请
                    // While a request to go on mic is pending, the user is told to wait for the
                    // host instead of opening another request.
                    if (isBiding()){
                        HnToastUtils.showToastShort("请等待主持抱麦");
                        return;
                    }else {
                        // In "free" mode the user sits straight down on seat 9 with no queue
                        // dialog.
                        if ("free".equals(mRoomBean.getRoom_live_model())) {//自由模式
                            mRoomBiz.setGoToSeat(mRoomId,"9");
                        }else {
                            if (mRoomBean.getWait_flg()){//我是否申请排麦了 true 排麦
                                    HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,false)
                                            .setOnItemClickListener(new HnOnDialogDismissListener() {
                                                @Override
                                                public void onDismiss(HnOnDialogDismissBean bean) {
                                                    if (bean != null){
                                                        if(mRoomBean != null) {
                                                            mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                                            mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                                            mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                                            setWaitBossMicNum();
                                                        }
                                                    }
                                                }
                                            }).show(mActivity.getSupportFragmentManager(),"BossApply");

                            }else {
                                HnRoomOrderBossApplyOrDownDialog.newInstance(mRoomId,true)
                                        .setOnDismissListener(new HnOnDialogDismissListener() {
                                            @Override
                                            public void onDismiss(HnOnDialogDismissBean bean) {
                                                if (bean != null){
                                                    if(mRoomBean != null) {
                                                        mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                                        mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                                        mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                                        setWaitBossMicNum();
                                                    }
                                                }
                                            }
                                        })
                                        .show(mActivity.getSupportFragmentManager(),"BossApply");
                            }
                        }
                    }
                }
            } else if (getMineSeatPosition() == 0){
                // As host, the operate dialog receives the seat open flag, the room heartbeat flag
                // and the remaining countdown seconds.
                HnRoomMicOperateDialog.newInstance(
                        mBossMessage.getRoom_seat_open_flg(),
                        mRoomBean.getRoom_heart_stat_open_flg(),
                        mBossMessage.getRoom_seat_count_down_duration())
                        .setOnItemClickListener(new HnRoomMicOperateDialog.OnItemClickListener() {
                    @Override
                    public void onTimer(boolean isTimerOn) {
                        if (isTimerOn){
                            HnRoomMicTimerDialog.newInstance()
                                    .setOnItemTimeClickListener(new HnRoomMicTimerDialog.OnItemTimeClickListener() {
                                        @Override
                                        public void onClick(int position, String time) {
                                            // The chosen time string turns the seat timer on with
                                            // "Y".
                                            onSetMicTimerState(mBossMessage.getRoom_seat_number(),time,"Y");
                                        }
                                    }).show(mActivity.getSupportFragmentManager(),"timer");
                        }else{
                            // Turning the timer off sends "0" seconds with "N".
                            onSetMicTimerState(mBossMessage.getRoom_seat_number(),"0","N");
                        }
                    }

                    @Override
                    public void onClearHeartbeat() {
                        // Clearing the heartbeat needs confirmation; the left button does nothing.
                        CommDialog.newInstance(getActivity())
                                .setClickListen(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightClick() {
                                        onSetMicHeartCoin(mBossMessage.getRoom_seat_number(),true);
                                    }
                                })
                                .setContent(getString(R.string.sure_clear_mic_heartbeat))
                                .showDialog();
                    }

                    @Override
                    public void onClick(boolean isOpen,boolean openLock) {
                        // With the seat open the choice is about the lock: locking asks for
                        // confirmation, unlocking is immediate.
                        if (isOpen){
                            if (openLock){
                                CommDialog.newInstance(mActivity)
                                        .setClickListen(new CommDialog.TwoSelDialog() {
                                            @Override
                                            public void leftClick() {

                                            }
                                            @Override
                                            public void rightClick() {
                                                onSetRoomMicLock("9","Y");
                                            }
                                        })
                                        .setContent(HnUiUtils.getString(R.string.sure_open_this_mic_lock)).showDialog();
                            }else {
                                onSetRoomMicLock("9","N");
                            }
                        }else {//闭麦
                            // With the seat closed, a pending queue opens the online user list for
                            // seat 9; otherwise the host apply dialog opens.
                            if (isBiding()){//正在排麦
                                HnRoomOnlineUserActivity.luncher(mActivity,mRoomId,mRoomBean,9);
                            }else {
                                HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,true)
                                        .setOnItemClickListener(new HnOnDialogDismissListener() {
                                            @Override
                                            public void onDismiss(HnOnDialogDismissBean bean) {
                                                if (bean != null){
                                                    if(mRoomBean != null) {
                                                        mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                                        mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                                        mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                                        setWaitBossMicNum();
                                                    }
                                                }
                                            }
                                        }).show(mActivity.getSupportFragmentManager(),"BossApply");
                            }
                        }
                    }

                })
                        .show(mActivity.getSupportFragmentManager(),"micOperate");
            }
        }else {
            // A tap on an occupied boss seat shows that user instead.
            showUserDialog(mBossMessage.getUser_id());
        }
    }
    /*
        收到進入房間的消息勒  ，显示红包
     */
    private synchronized void setRedpacketData(HnEnterRoomRedpacketBean.DataBean dataBean) {
        // With the room red packet flag not "Y" the badge is hidden and the incoming data is not
        // stored, so an earlier mRedpacketBean stays.
        if (!"Y".equals(mRoomBean.getRed_envelope_flg())){
            mRlAllRedpacket.setVisibility(View.GONE);
            return;
        }
        mRedpacketBean = dataBean;
        // The badge needs packets in dataBean and a nonzero count in the room data; passing null
        // hides it.
        if (mRedpacketBean != null && mRedpacketBean.havaRedpacket() &&
                mRoomBean.getRed_envelope().getDataCount() != 0){
            mRlAllRedpacket.setVisibility(View.VISIBLE);
            mTvRedpacketNum.setText(mRoomBean.getRed_envelope().getRecpacketCount());
            // The duration string is parsed as seconds; parseInt throws if it is null or not a
            // number.
            startRedpacketTimer(Integer.parseInt(mRedpacketBean.getDuraiont_time()));
        }else {
            mRlAllRedpacket.setVisibility(View.GONE);
        }
    }
    /*
        红包倒计时
     */
    private synchronized void startRedpacketTimer(int durationTime){
        // Cancelling before restarting keeps a single red packet timer, even when room entry
        // messages arrive in quick succession.
        if (mRedpacketCountDownTimer != null){
            mRedpacketCountDownTimer.cancel();
        }
        // A zero or negative duration blanks the label and zeroes the residue time without
        // starting a timer.
        if (durationTime > 0){
            mRedpacketCountDownTimer = new CountDownTimer(durationTime*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentCountdownTime = millisUntilFinished;
                    HnLogUtils.e("devuser",""+currentCountdownTime);
                    if (mActivity != null && mTvRedracketTime != null){
                        // getMinute is given whole seconds, e.g. 125000 ms left is passed as 125.
                        mTvRedracketTime.setText(HnDateUtils.getMinute(millisUntilFinished/1000));
                        if (mRedpacketBean != null) {
                            // Residue time is kept in whole seconds so others reading the bean see
                            // the time left.
                            mRedpacketBean.setResidueTime((int) (millisUntilFinished / 1000));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Only the text is blanked at the end; the badge keeps its visibility.
                    if (mActivity != null && mTvRedracketTime != null){
                        mTvRedracketTime.setText("");
                        if (mRedpacketBean != null){
                            mRedpacketBean.setResidueTime(0);
                        }
                    }
                }
            };
            mRedpacketCountDownTimer.start();
        }else {
            if (mTvRedracketTime != null) {
                mTvRedracketTime.setText("");
            }
            if (mRedpacketBean != null){
                mRedpacketBean.setResidueTime(0);
            }
        }
    }
}
