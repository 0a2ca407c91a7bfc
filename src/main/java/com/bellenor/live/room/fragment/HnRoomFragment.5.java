package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.example.redpacketlibrary.activity.LyRedpacketDetailActivity;
import com.example.redpacketlibrary.bean.LyOpenModel;
import com.example.redpacketlibrary.dialog.LyRedpacketOpenDialog;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.ext.ExtKt;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnSpacesLinearDecoration;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.roundbutton.RoundButton;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.TtRoomSendMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.utils.HnRoomMessageBuffer;
import com.bellenor.live.room.utils.HnRoomPublicChatUtils;
import com.bellenor.live.room.utils.OnBufferMessagePollListener;
import com.bellenor.live.ui.account.dailog.HnFirstRechargeNewDialog;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.bellenor.live.ui.inputdialog.HnOnInputTextSendListener;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.msgTab)
    CommonTabLayout msgTab;
    @BindView(R.id.mRecyclerMsg)
    RecyclerView mRecyclerMsg;
    @BindView(R.id.mRbHintNewMsg)
    RoundButton mRbHintNewMsg;

    private List<HnRoomPublicChatBean> mPublicData;
    private HnRoomPublicChatAdapter mPublicChatAdapter;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private String mRoomId;
    private HnRoomMessageBuffer msgBuffer;
    private int mRecyclerMsgNewNum;
    private boolean mRecyclerMsgScroll;
    private boolean mMsgAllowScrolling;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    //记录是不是第一次加入房间了
    private boolean isFirstJoin;

    private HnInputTextDialog mInputDialog;

    private HnRoomBiz mRoomBiz;


    private int showType;


    /**
     * mRoomBean must be set before this runs, because the fast-chat data is read from it at the
     * end.
     */
    private synchronized void initInputDiaolog() {
        (mInputDialog = HnInputTextDialog.newInstance().setOnInputTextSendListener(new HnOnInputTextSendListener() {
            @Override
            public void onTextSend(String s, boolean isFastChat, boolean isVoice) {
                // Sending is dropped without a host activity, without a room id or with empty
                // text.
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(mRoomId)) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (mRoomBiz != null) {
                    mRoomBiz.sendRoomPubMsg(mRoomId, s, isFastChat, new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                        }

                        @Override
                        public void requestSuccess(String url, String msg, Object data) {
                            // The reply may arrive after the activity has finished, so it is
                            // dropped then.
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            if (mRoomBiz == null) {
                                return;
                            }
                            // done() runs before the payload checks, so the loading state ends
                            // even when there is nothing to echo.
                            mActivity.done();
                            TtRoomSendMessageModel msgModel = (TtRoomSendMessageModel) data;
                            // No D or no push data means nothing is echoed into the room.
                            if (msgModel.getD() == null || msgModel.getD().getMsg_push_data() == null) {
                                return;
                            }
                            // The sent message is echoed only when the host is HnRoomActivity.
                            if (getActivity() instanceof HnRoomActivity) {
                                ((HnRoomActivity) getActivity()).matchImMessage(msgModel.getD().getMsg_push_data());
                            }
                        }

                        @Override
                        public void requestFail(String url, int errcode, String msg) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            // Error 10089 becomes a local type 4 item marked forbidden, carrying
                            // the typed text and the current user's profile. Any other error only
                            // shows a toast.
                            if (errcode == 10089) {
                                // User info is read many times in the builder, so the item is
                                // skipped when it is null.
                                if (HnUserControl.getInstance().getUserInfo() == null) {
                                    return;
                                }
                                HnRoomPublicChatBean publicChatBean = new HnRoomPublicChatBean.Builder().setItemType(4)
                                        .setIsForbidden(true)
                                        .setForbiddenMsg(msg)
                                        .setContent(s)
                                        .setUserId(HnUserControl.getInstance().getUserId())
                                        .setUserName(HnUserControl.getInstance().getUserName())
                                        .setUserAvater(HnUserControl.getInstance().getUserAvatar())
                                        .setUserTitleSource(HnUserControl.getInstance().getUserInfo().getUser_title_source())
                                        .setUserSex(HnUserControl.getInstance().getUserInfo().getUser_gender())
                                        .setUserRichLv(HnUserControl.getInstance().getUserInfo().getUser_rich_level())
                                        .setUserShowNew(HnUserControl.getInstance().getUserInfo().getUserShowNew())
                                        .setUserNumber(HnUserControl.getInstance().getUserInfo().getUser_number())
                                        .setUserCharmLv(HnUserControl.getInstance().getUserInfo().getUser_charm_level())
                                        .setUserNobilitySource(HnUserControl.getInstance().getUserInfo().getUser_nobility_source())
                                        .setUser_agent_category(HnUserControl.getInstance().getUserInfo().getUser_agent_category())
                                        .setUser_bubble_source(HnUserControl.getInstance().getUserInfo().getUser_bubble_source())
                                        .build();
                                addPublicChatData(publicChatBean, null);
                                return;
                            }
                            HnToastUtils.showToastShort(msg);
                        }
                    });
                }

            }

            @Override
            public void onTextMsg(String msg) {
            }

        })).setHintText(HnUiUtils.getString(R.string.please_input_chat_room), false);

        //设置常用语消息
        mInputDialog.setFastChatData(mRoomBean.getFast_chat());
    }

    private synchronized void showFirstRecharge() {
        // Nothing is shown without a recharge URL.
        if (TextUtils.isEmpty(HnUserControl.getInstance().getDeviceRechargeUrl())) {
            return;
        }
        // The day is judged on the stored value, which is written in seconds below. The default 0
        // counts as not yet shown today.
        boolean isFirstShowRechargeToday = !DataTimeUtils.IsToday(HnPrefUtils.getLong("FIRST_RECHARGE_ACTIVITY", 0L));
        if (!isFirstShowRechargeToday) {
            return;
        }
        if (mActivity == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mRoomBean == null) {
            return;
        }
        // Written only after every check has passed, so a skipped attempt does not use up the
        // day's one showing.
        HnPrefUtils.setLong("FIRST_RECHARGE_ACTIVITY", System.currentTimeMillis() / 1000);
        HnFirstRechargeNewDialog.newInstance().show(getChildFragmentManager(), "");
    }

    public TtEnterRoomMessageModel.DBean getRoomBean() {
        return mRoomBean;
    }

    public String getHostUserId() {
        // Returns an empty string, never null, when there is no host seat.
        return mHostMessage != null ? mHostMessage.getUser_id() : "";
    }

    private void addPublicChatSysData(boolean isEnterRoom) {
        // When entering, system items are added in this order: notice, shown message, welcome
        // word, seat mode. mRoomBean must be non-null.
        if (isEnterRoom) {
            //公告消息
            if (!TextUtils.isEmpty(mRoomBean.getSystem_notice())) {
                HnRoomPublicChatBean msgSystem = new HnRoomPublicChatBean.Builder().setItemType(1)
                        .setContent(mRoomBean.getSystem_notice())
                        .build();
                mPublicData.add(msgSystem);
            }
            //欢迎信息
            if (!TextUtils.isEmpty(mRoomBean.getMsg_show())) {
                HnRoomPublicChatBean msgSystem = new HnRoomPublicChatBean.Builder().setItemType(1)
                        .setContent(mRoomBean.getMsg_show())
                        .build();
                mPublicData.add(msgSystem);
            }
            //欢迎词
            if (!TextUtils.isEmpty(mRoomBean.getRoom_welcome_word()) && !TextUtils.isEmpty(mRoomBean.getRoom_welcome_word().trim())) {
                HnRoomPublicChatBean msgSystem = new HnRoomPublicChatBean.Builder().setItemType(7)
                        .setContent(mRoomBean.getRoom_welcome_word())
                        .build();
                mPublicData.add(msgSystem);
            }
            //麦位模式
            HnRoomPublicChatBean seatModel = new HnRoomPublicChatBean.Builder().setItemType(2)
                    .setContent("free".equals(mRoomBean.getRoom_live_model()) ? "当前房间为自由麦模式" : "当前房间为排麦模式")
                    .build();
            mPublicData.add(seatModel);
        }
    }

    private synchronized void initAdapter() {
        HnLogUtils.e("", "示例房：initAdapter -> isFirstJoin ：" + isFirstJoin);

        // A first join empties the shared store. Later joins copy it into mPublicData, so
        // mPublicData must already be non-null.
        if (isFirstJoin) {
            HnRoomPublicChatUtils.getInstance().clearPublicData();
        } else {
            HnLogUtils.e("", "示例房：initAdapter ：addAll:" + HnRoomPublicChatUtils.getInstance().getPublicData());
            mPublicData.addAll(HnRoomPublicChatUtils.getInstance().getPublicData());
        }

        //设置聊天内容部分
        final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("全部"));
        tabs.add(new TabEntity("聊天"));
        tabs.add(new TabEntity("礼物"));
        msgTab.setTabData(tabs);
        // Tab 1 is selected on the bar and in the adapter, so both start in step.
        msgTab.setCurrentTab(1);
        msgTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setPublicChatShowType(position);
                setNewMsgGone(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //设置消息显示部分
        ExtKt.cancelTwinkle(mRecyclerMsg);
        mRecyclerMsg.setLayoutManager(new HnLinearLayoutManager(getActivity(), 1, false));
        mRecyclerMsg.addItemDecoration(new HnSpacesLinearDecoration(HnDimenUtil.dp2px(mActivity, 8f)));
        mPublicChatAdapter = new HnRoomPublicChatAdapter(new ArrayList<>());
        // The show type is set before the adapter is attached, so the first layout already uses
        // it.
        setPublicChatShowType(1);
        mPublicChatAdapter.setNowRoomId(mRoomId);
        mRecyclerMsg.setAdapter(mPublicChatAdapter);
        mPublicChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions at or past getDefItemCount are ignored, so getItem is only read for data
            // rows.
            if (position >= mPublicChatAdapter.getDefItemCount()) {
                return;
            }
            switch (view.getId()) {
                case R.id.mTvSendName:
                    HnUserHomeActivity.luncher(mActivity, mPublicChatAdapter.getItem(position).getUserId());
                    break;
                case R.id.mTvIncomeName:
                    HnUserHomeActivity.luncher(mActivity, mPublicChatAdapter.getItem(position).getUserMicId());
                    break;
                case R.id.mTvToSeatHint:
                    // Going to a seat is offered only when the user holds no seat and is not
                    // already waiting.
                    if (getMineMicSeatPosition() >= 0) {
                        HnToastUtils.showCenterToast("您已经在麦位上了~");
                        return;
                    }
                    if (mRoomBean.getWait_flg()) {
                        HnToastUtils.showCenterToast("您已经在等待位了哦~");
                        return;
                    }
                    onGotoMicSeat("-1");
                    break;
                case R.id.llPkInviteRoot:
                    showPkInviteDialog();
                    break;
                case R.id.mTvCollectRoom:
                    // An already collected room ("Y") is ignored. Otherwise the current flag is
                    // passed to setCollect.
                    if ("Y".equals(mRoomBean.getCollect_flg())) {
                        return;
                    }
                    setCollect(mRoomBean.getCollect_flg());
                    break;
            }
        });

        mPublicChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= mPublicChatAdapter.getDefItemCount()) {
                return;
            }
            // Clicks on type 8 items do nothing.
            if (8 == mPublicChatAdapter.getItem(position).getItemType()) {
                return;
            }
            if (14 == mPublicChatAdapter.getItem(position).getItemType()) {
                LyRedpacketDetailActivity.Companion.luncher(mActivity, mPublicChatAdapter.getItem(position).getRepacketId(),
                        mPublicChatAdapter.getItem(position).getUserMicAvatar(),
                        mPublicChatAdapter.getItem(position).getUserMicName(),
                        mPublicChatAdapter.getItem(position).getContent());
            } else if (16 == mPublicChatAdapter.getItem(position).getItemType()) {
                // Entering another room happens only when the current room id is known and the
                // item belongs to a different room.
                if (!TextUtils.isEmpty(mRoomId) && !mRoomId.equals(mPublicChatAdapter.getItem(position).getRoomId())) {
                    HnRoomEnterActivity.luncher(getActivity(), mPublicChatAdapter.getItem(position).getRoomId(), false, "", mPublicChatAdapter.getItem(position).getUserId());
                }
            } else {
                if (15 == mPublicChatAdapter.getItem(position).getItemType()) {
                    if (TextUtils.isEmpty(mPublicChatAdapter.getItem(position).getUserId())) {
                        return;
                    }
                    showUserDialog(mPublicChatAdapter.getItem(position).getUserId());
                } else if (13 == mPublicChatAdapter.getItem(position).getItemType()) {
                    // "normal" and "repeatGet" go straight to the detail page. Any other type
                    // opens the dialog, built from the row with a duration of "0".
                    if ("normal".equals(mPublicChatAdapter.getItem(position).getRepacketType()) || "repeatGet".equals(mPublicChatAdapter.getItem(position).getRepacketType())) {
                        LyRedpacketDetailActivity.Companion.luncher(mActivity, mPublicChatAdapter.getItem(position).getRepacketId(), mPublicChatAdapter.getItem(position).getUserAvater(),
                                mPublicChatAdapter.getItem(position).getUserName(), mPublicChatAdapter.getItem(position).getContent());
                    } else {
                        HnRoomPublicChatBean chatBean = mPublicChatAdapter.getItem(position);
                        HnEnterRoomRedpacketBean.DataBean redpacketBean = new HnEnterRoomRedpacketBean.DataBean();
                        redpacketBean.setRoom_id(mRoomId);
                        redpacketBean.setContent(chatBean.getContent());
                        redpacketBean.setDuraiont_time("0");
                        redpacketBean.setUser_id(chatBean.getUserId());
                        redpacketBean.setUser_avatar(chatBean.getUserAvater());
                        redpacketBean.setUser_nickname(chatBean.getUserName());
                        redpacketBean.setT_id(chatBean.getRepacketId());
                        redpacketBean.setGet_type("room");
                        redpacketBean.setRedpacketType(chatBean.getRepacketType());
                        redpacketBean.setRedpacketMsg(chatBean.getRedpacketMsg());

                        LyRedpacketOpenDialog.Companion.newInstance(redpacketBean).setOnNewRedpacketListener(new LyRedpacketOpenDialog.OnNewRedpacketListener() {
                            @Override
                            public void newRedpacket(LyOpenModel.DBean.NextRedEnvelopeBean newRedEnvelopeBean, String redpacketType, String redpacketMsg, Integer id) {
                                chatBean.setRedpacketMsg(redpacketMsg);
                                switch (redpacketType) {
                                    // The reported type is remapped before storing: "repeatGet"
                                    // becomes "normal" and "return" becomes "over". Once the type
                                    // is "normal", the next click on this row opens the detail
                                    // page instead of this dialog.
                                    case "repeatGet":
                                        chatBean.setRepacketType("normal");
                                        break;
                                    case "return":
                                        chatBean.setRepacketType("over");
                                        break;
                                    default:
                                        chatBean.setRepacketType(redpacketType);
                                        break;
                                }
                                // The row is looked up again because messages may have been added
                                // or removed while the dialog was open, so the clicked position
                                // may no longer match.
                                mPublicChatAdapter.notifyItemChanged(mPublicChatAdapter.getData().indexOf(chatBean));

                            }
                        }).show(mActivity.getSupportFragmentManager(), "");
                    }

                } else {
                    if (TextUtils.isEmpty(mPublicChatAdapter.getItem(position).getUserId())) {
                        return;
                    }
                    showUserDialog(mPublicChatAdapter.getItem(position).getUserId());
                }
            }
        });
        mRecyclerMsg.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://手指触摸屏幕
                case MotionEvent.ACTION_MOVE://手指在屏幕中
                    mRecyclerMsgScroll = true;
                    // Returning false leaves the touch to the RecyclerView, so scrolling and item
                    // clicks still work.
                    return false;
                case MotionEvent.ACTION_UP://手指离开屏幕
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the finger clears the flag only when the list cannot scroll further
                    // down. A user left reading older messages keeps the new-message hint.
                    if (mRecyclerMsg != null && !mRecyclerMsg.canScrollVertically(1)) {
                        mRecyclerMsgScroll = false;
                    }
            }
            return false;
        });

        mRecyclerMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // True only while idle. Any onScrolled call clears it again.
                mMsgAllowScrolling = RecyclerView.SCROLL_STATE_IDLE == newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mMsgAllowScrolling) {
                    mMsgAllowScrolling = false;
                }
                //判断是否可以滑动
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    //已滑到底部，隐藏新消息提示并清零计数
                    if (mRbHintNewMsg != null) {
                        mRbHintNewMsg.setVisibility(View.GONE);
                    }
                    mRecyclerMsgScroll = false;
                    mRecyclerMsgNewNum = 0;
                }
            }
        });

        setNewMsgGone(true);



        // Incoming messages go through this buffer with a delay of 400 instead of reaching the
        // adapter one by one.
        msgBuffer = new HnRoomMessageBuffer.Builder()
                .setDelayTime(400)
                .bindListener(new OnBufferMessagePollListener() {
                    @Override
                    public void onPoll(HnRoomMessageBuffer.MessageBundle messageBundle) {
                        if (mRecyclerMsg != null && messageBundle != null && mPublicChatAdapter != null) {
                            // Posted to the RecyclerView so adapter changes run on the UI thread,
                            // whatever thread the buffer polls on.
                            mRecyclerMsg.post(() -> {
                                //超过80条的消息先去掉
                                if (mPublicChatAdapter.getDefItemCount() > 80) {
                                    mPublicChatAdapter.removeAt(0);
                                }
                                boolean isNeedChangeHintNum = false;
                                if (messageBundle.bean != null) {
                                    //保存数据源
                                    mPublicData.add(messageBundle.bean);
                                    if (shouldShowMessage(showType, messageBundle.bean)) {
                                        isNeedChangeHintNum = true;
                                        //显示消息
                                        mPublicChatAdapter.addData(messageBundle.bean);
                                    }
                                    // Single items of type 18 are stored and shown but not posted
                                    // on EventBus. The list branch below posts the whole list
                                    // without this filter.
                                    if (18 != messageBundle.bean.getItemType()) {
                                        //主动发送一条数据给别处
                                        EventBus.getDefault().post(messageBundle.bean);
                                    }
                                } else if (messageBundle.list != null && messageBundle.list.size() > 0) {
                                    //保存数据源
                                    mPublicData.addAll(messageBundle.list);
                                    for (HnRoomPublicChatBean item : messageBundle.list) {
                                        if (shouldShowMessage(showType, item)) {
                                            isNeedChangeHintNum = true;
                                            //显示消息
                                            mPublicChatAdapter.addData(item);
                                        }
                                    }
                                    EventBus.getDefault().post(messageBundle.list);
                                }
                                // The counter rises once per poll that showed something, not once
                                // per message: a bundle of five visible items adds 1. The hint
                                // shows only while the user has touched the list and has not
                                // returned to the bottom.
                                if (mRecyclerMsgScroll) {
                                    if (mRbHintNewMsg != null && isNeedChangeHintNum) {
                                        mRbHintNewMsg.setVisibility(View.VISIBLE);
                                        mRecyclerMsgNewNum++;
                                        mRbHintNewMsg.setText(mRecyclerMsgNewNum + "条新消息");
                                    }
                                } else {
                                    setNewMsgGone(false);
                                }
                            });
                        }
                    }
                })
                .build();
    }


}
