package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.roundbutton.RoundButton;
import com.seldarel.model.HnRoomActivityBannerModel;
import com.seldarel.model.TtUserMessageDialogModel;
import com.bellenor.live.R;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.dialog.HnRoomUserMsgDialog;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.utils.HnRoomMessageBuffer;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.widget.HnBannerRoomHolderView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Room screen fragment that shows public chat with a type filter, the activity banner, mic seats
 * and user cards.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.mRbHintNewMsg)
    RoundButton mRbHintNewMsg;
    @BindView(R.id.mRecyclerMsg)
    RecyclerView mRecyclerMsg;
    @BindView(R.id.mRlGoMic)
    LinearLayout mRlGoMic;
    @BindView(R.id.mBannerActivity)
    ConvenientBanner mBannerActivity;

    private String mRoomId;




    private TtEnterRoomMessageModel.DBean mRoomBean;


    private List<HnRoomActivityBannerModel.DBean.ListBean> mBannerData;

    public synchronized void showUserDialog(String userID) {
        // Ignored while showCanClickTouch() is false, and then no loading indicator is shown.
        if (!showCanClickTouch()) {
            return;
        }

        showUserDialog(userID, false);

    }

    private void setBanner() {
        synchronized (this) {
            if (mBannerData.size() == 0) {
                mBannerActivity.setVisibility(View.GONE);
            } else {
                mBannerActivity.setVisibility(View.VISIBLE);
                // A single banner page does not rotate.
                if (mBannerData.size() < 2) {
                    mBannerActivity.stopTurning();
                } else {
                    mBannerActivity.startTurning();
                }

                mBannerActivity.setPages(new CBViewHolderCreator() {
                    @Override
                    public HnBannerRoomHolderView createHolder(View itemView) {
                        return new HnBannerRoomHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_layout_room;
                    }
                }, mBannerData)
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0)
                        //设置指示器
                        .setPageIndicator(new int[]{R.drawable.indicator_point_unselect_room, R.drawable.indicator_point_select_room})
                        //点击监听
                        .setOnItemClickListener(position -> {
                            // The bound check guards against a click arriving after mBannerData
                            // has shrunk.
                            if (getActivity() != null && position < mBannerData.size()) {
                                // Only category "1" with a non-empty target opens a web page;
                                // other clicks do nothing.
                                if ("1".equals(mBannerData.get(position).getActivity_target_category_id()) &&
                                        !TextUtils.isEmpty(mBannerData.get(position).getActivity_target_info())) {

                                    HnWebActivity.luncher(mActivity, mBannerData.get(position).getActivity_name(),
                                            mBannerData.get(position).getActivity_target_info(), "activity",
                                            mBannerData.get(position).getActivity_id(), mBannerData.get(position).getShare_flg());

                                }
                            }
                        });
            }
        }
    }


    /**
     * 显示用户弹窗
     * <p>
     * targetUserID
     */
    private synchronized void showUserDialog(String targetUserID, boolean isHang) {

        if (getActivity() == null) return;
        if (mActivity == null) return;

        // Every path that starts this indicator clears it with done() in both callbacks, unless
        // the fragment has detached by then.
        mActivity.showDoing("", null);
        HnUserControl.getInstance().getRoomUserCardMessage(
                targetUserID,
                mRoomId,
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String action, String value, Object bean) {
                        // The response can arrive after the fragment has left its activity, so
                        // nothing is shown then.
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        synchronized (this) {
                            HnRoomUserMsgDialog msgDialog = HnRoomUserMsgDialog.newInstance((TtUserMessageDialogModel.DBean) bean,
                                    targetUserID, mRoomId, true, isHang, getMineMicSeatPosition(), false);
                            msgDialog.setOnUserMsgClickListener((s, s2) -> {
                                if ("atUser".equals(s)) {
                                    //显示输入框并添加@头部
                                    if (mInputDialog == null) {
                                        initInputDiaolog();
                                    }
                                    mInputDialog.setHintText("@" + s2, true);
                                    showInputMsgDialog(true);
                                } else if ("downMicMine".equals(s)) {
                                    //下自己麦
                                    mRlGoMic.setVisibility(View.VISIBLE);
                                    if (mActivity != null) {
                                        updateHostBgSvga(null);
                                    }
                                    // Resetting to -1 keeps setSeatData from releasing the seat a
                                    // second time.
                                    mMineSeatPosition = -1;
                                    if (mSeatFragment != null && mSeatFragment instanceof HnOrderMicSeatFragment) {
                                        ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
                                    }
                                }
                            });
                            msgDialog.show(mActivity.getSupportFragmentManager(), "userMessageDialog");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    public synchronized void showUserDialogInPk(String targetUserID, boolean isPkingHang) {

        if (!showCanClickTouch()) {
            return;
        }
        // isHang is always false here; the PK flag is passed on as isOtherRoom.
        showUserDialog(targetUserID, false, isPkingHang);

    }

    /**
     * @param targetUserID 需要获取卡片信息的用户UID
     */
    private synchronized void showUserDialog(String targetUserID, boolean isHang, boolean isOtherRoom) {

        if (getActivity() == null) return;
        if (mActivity == null) return;

        mActivity.showDoing("", null);
        HnUserControl.getInstance().getRoomUserCardMessage(
                targetUserID,
                mRoomId,
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String action, String value, Object bean) {
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        synchronized (this) {
                            HnRoomUserMsgDialog msgDialog = HnRoomUserMsgDialog.newInstance((TtUserMessageDialogModel.DBean) bean, targetUserID, mRoomId,
                                    true, isHang, getMineMicSeatPosition(), isOtherRoom);
                            msgDialog.setOnUserMsgClickListener((s, s2) -> {
                                if ("atUser".equals(s)) {
                                    //显示输入框并添加@头部
                                    if (mInputDialog == null) {
                                        initInputDiaolog();
                                    }
                                    mInputDialog.setHintText("@" + s2, true);
                                    showInputMsgDialog(true);
                                } else if ("downMicMine".equals(s)) {
                                    //下自己麦
                                    mRlGoMic.setVisibility(View.VISIBLE);
                                    // Unlike the two-argument overload, the host background
                                    // animation is left as it is here.
                                    mMineSeatPosition = -1;
                                    if (mSeatFragment != null && mSeatFragment instanceof HnOrderMicSeatFragment) {
                                        ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
                                    }
                                }
                            });
                            msgDialog.show(mActivity.getSupportFragmentManager(), "userMessageDialog");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /**
     * 设置公屏聊天显示类型 0全部显示 1聊天消息 2游戏消息
     *
     * @param showType
     */
    private void setPublicChatShowType(int showType) {
        // Stored so later messages use the same filter as the rebuilt list.
        this.showType = showType;
        if (showType == 0) {
            if (mPublicChatAdapter != null)
                mPublicChatAdapter.setList(mPublicData);
        } else {
            List<HnRoomPublicChatBean> temDataList = new ArrayList<>();
            for (HnRoomPublicChatBean bean : mPublicData) {
                if (shouldShowMessage(showType, bean)) {
                    temDataList.add(bean);
                }
            }
            if (mPublicChatAdapter != null)
                mPublicChatAdapter.setList(temDataList);
        }
    }

    /**
     * 根据显示类型过滤消息
     *
     * @param showType
     * @param bean
     * @return
     */
    private boolean shouldShowMessage(int showType, HnRoomPublicChatBean bean) {
        // 0 shows everything, 1 only non-game and 2 only game messages. Any other value shows
        // nothing.
        if (showType == 0) {
            return true;
        }
        boolean isGameMsg = isGameMessage(bean);
        if (isGameMsg) {
            // showType 2: 只显示游戏消息, 1: 只显示聊天消息
            return showType == 2;
        } else {
            return showType == 1;
        }
    }

    /**
     * 判断是否是游戏消息
     *
     * @param bean 消息对象
     * @return true如果是游戏消息
     */
    private boolean isGameMessage(HnRoomPublicChatBean bean) {
        int itemType = bean.getItemType();
        return itemType == 6 ||
                itemType == 8 ||
                itemType == 17 ||
                itemType == 33 ||
                itemType == 42;
    }


    private HnInputTextDialog mInputDialog;

    private HnRoomPublicChatAdapter mPublicChatAdapter;
    private List<HnRoomPublicChatBean> mPublicData;
    private HnRoomMessageBuffer msgBuffer;
    /**
     * 消息显示类型
     */
    private int showType;


    /**
     * Exactly one of itemData or dataArray is used; itemData wins when both are given. Nothing is
     * added once the activity is finishing.
     */
    private synchronized void addPublicChatData(
            HnRoomPublicChatBean itemData, List<HnRoomPublicChatBean> dataArray
    ) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (itemData != null) {
            // Messages with no user id skip the buffer and appear at once; user messages go
            // through msgBuffer and are dropped if it is null.
            if (TextUtils.isEmpty(itemData.getUserId())) {
                addPublicChatData(itemData);
            } else {
                if (msgBuffer != null) {
                    msgBuffer.addDataToBuffer(itemData);
                }
            }
        } else {
            if (dataArray != null && dataArray.size() > 0) {
                // 游戏消息直接显示，其他消息进缓冲区
                if (dataArray.get(0).getItemType() == 6
                        || dataArray.get(0).getItemType() == 17
                        || dataArray.get(0).getItemType() == 33
                        || dataArray.get(0).getItemType() == 42
                        || dataArray.get(0).getItemType() == 8) {
                    addPublicChatData(dataArray);
                } else {
                    if (msgBuffer != null) {
                        msgBuffer.addDataToBuffer(dataArray);
                    }
                }

            }
        }


    }

    /**
     * Appends one message to the full history and, if it passes the filter, to the adapter, then
     * updates the hint or scrolls.
     */
    private synchronized void addPublicChatData(HnRoomPublicChatBean itemData) {
        if (itemData == null) return;
        if (mPublicChatAdapter == null) return;
        // Only one row is removed per call, so the adapter stays near 81 rows for single adds.
        if (mPublicChatAdapter.getDefItemCount() > 80) {//超过80条移除最早的一条
            mPublicChatAdapter.removeAt(0);
        }

        // The list is trimmed before the add, so it can hold 201 items afterwards, for example 201
        // trimmed to 200 and then one added.
        while (mPublicData.size() > 200) {
            mPublicData.remove(0);
        }
        boolean hasNew = false;
        if (mPublicChatAdapter != null) {
            mPublicChatAdapter.setNowRoomId(mRoomId);
            // mPublicData keeps every message whatever the filter, so setPublicChatShowType can
            // rebuild the adapter from it later.
            mPublicData.add(itemData);//保存全部数据
            // 根据显示参数来决定是否显示该数据
            boolean shouldShow = shouldShowMessage(showType, itemData);
            if (shouldShow) {
                hasNew = true;
                mPublicChatAdapter.addData(itemData);
            }
        }
        // While the user has scrolled away, the list is not moved; the "new messages" counter
        // grows instead.
        if (mRecyclerMsgScroll) {
            if (mRbHintNewMsg != null) {
                if (hasNew) {
                    mRbHintNewMsg.setVisibility(View.VISIBLE);
                    mRecyclerMsgNewNum += 1;
                    mRbHintNewMsg.setText(mRecyclerMsgNewNum + "条新消息");
                }
            }
        } else {
            setNewMsgGone(false);
        }
        // Type 18 and forbidden messages are kept off the EventBus; the list overload posts the
        // whole batch with no such check.
        if (18 != itemData.getItemType() && !itemData.isForbidden()) {
            EventBus.getDefault().post(itemData);
        }
    }

    /**
     * Batch version of the single add. The whole batch goes into the history, but only filtered
     * items reach the adapter.
     */
    private synchronized void addPublicChatData(List<HnRoomPublicChatBean> dataArray) {
        if (dataArray == null || dataArray.size() == 0) return;
        if (mPublicChatAdapter == null) return;
        if (mPublicChatAdapter != null && mPublicChatAdapter.getDefItemCount() > 80) {//超过80条移除最早的一条
            mPublicChatAdapter.removeAt(0);
        }

        while (mPublicData.size() > 200) {
            mPublicData.remove(0);
        }

        boolean hasNew = false;

        if (mPublicChatAdapter != null) {
            mPublicChatAdapter.setNowRoomId(mRoomId);
            mPublicData.addAll(dataArray);
            // 根据显示参数来决定是否显示该数据
            for (HnRoomPublicChatBean bean : dataArray) {
                if (shouldShowMessage(showType, bean)) {
                    mPublicChatAdapter.addData(bean);
                    hasNew = true;
                }
            }
        }

        if (mRecyclerMsgScroll) {
            if (mRbHintNewMsg != null) {
                if (hasNew) {
                    mRbHintNewMsg.setVisibility(View.VISIBLE);
                    // The counter grows by the batch size even when the filter showed only part of
                    // it, for example 5 received and 2 shown adds 5.
                    mRecyclerMsgNewNum += dataArray.size();
                    mRbHintNewMsg.setText(mRecyclerMsgNewNum + "条新消息");
                }
            }
        } else {
            setNewMsgGone(false);
        }

        EventBus.getDefault().post(dataArray);
    }

    private int mRecyclerMsgNewNum;
    private boolean mRecyclerMsgScroll;
    private boolean isFirstJoin;
    private boolean mMsgAllowScrolling;

    /**
     * Clears the new-message hint and marks the list as at the bottom.
     */
    private void setNewMsgGone(boolean isClick) {
        mRecyclerMsgNewNum = 0;
        mRecyclerMsgScroll = false;
        if (mRbHintNewMsg != null) {
            mRbHintNewMsg.setVisibility(View.GONE);
        }

        if (mRecyclerMsg == null) return;

        // The empty check keeps the scroll target from becoming -1. Without first join, allowed
        // scrolling or a click, the counter is cleared but the list stays where it is.
        if ((isFirstJoin || mMsgAllowScrolling || isClick) && !mPublicChatAdapter.getData().isEmpty()) {
            mRecyclerMsg.smoothScrollToPosition(mPublicChatAdapter.getDefItemCount() - 1);//新信息置底
        }
    }


    private boolean MINE_MIC_SERVER_OPEN;

    private int mMineSeatPosition;
    private HnBaseMicSeatFragment mSeatFragment;

    /**
     * Rebuilds the vacancy list and this user's mic state from mRoomBean.getRoom_seat().
     */
    private synchronized void setSeatData() {
        int i;
        boolean isMineOnMic = false;
        List<HnMicSeatVacancy> vacancyList = new ArrayList<>();
        // Runs before the null check, so the mic control is hidden even when there is no seat
        // data.
        setRoomMineMicVisibility(false);
        if (mRoomBean == null || mRoomBean.getRoom_seat() == null) return;
        for (i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
            //设置上麦状态
            if (!"circle".equals(mRoomBean.getRoom_category()) &&
                    !"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()) &&
                    !"9".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number())) {
                vacancyList.add(new HnMicSeatVacancy(mRoomBean.getRoom_seat().get(i)));
            }
            // Whether the local mic is on comes from the seat's voice flag, "Y" meaning open.
            if (HnUserControl.getInstance().isMe(mRoomBean.getRoom_seat().get(i).getUser_id())) {
                isMineOnMic = true;

                if ("Y".equals(mRoomBean.getRoom_seat()
                        .get(i).getRoom_seat_voice_flg())) {//本地开麦
                    MINE_MIC_SERVER_OPEN = true;
                    // parseInt throws if the seat number is not numeric.
                    setUpMicSeat(Integer.parseInt(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()), true, false);
                } else {
                    MINE_MIC_SERVER_OPEN = false;
                    //被下麦处理
                    setUpMicSeat(Integer.parseInt(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()), false, false);
                }
            }
        }
        // -1 means "not on a mic". If a seat is still recorded but the server list no longer has
        // this user, the local seat is released.
        if (mMineSeatPosition != -1 && !isMineOnMic) {
            setDownMicSeat(true);
        }
        if (mSeatFragment != null) {
            mSeatFragment.seatMicSeatDate(vacancyList);
        }
    }


    /**
     * 更新跑马灯信息
     */
    private void setRoomMessage() {
        if (mActivity == null) return;
        if (mRoomBean == null) return;
        updataMarqueeData();
    }

  

    /*
     * @Method: setHostMessage
     * @Remark: 设置老板信息
     */
    private void setHostMessage(TtEnterRoomMessageModel.DBean.RoomSeatBean hostBean) {
        setHostMessage(hostBean, false);

    }

}
