/*
 * Hosts a voice room: it reads the room data passed in by the entry screen, fills the top bar and
 * puts HnRoomFragment into the room host container. Its public setters and add* methods take later
 * updates for the top bar, background and full-screen effects. Big gifts go through a queue kept
 * here and guarded by mBigGiftPlaying, so only one plays at a time. Mounts, room notices and
 * blind-date success animations are handed to their own manager objects instead. Closing leaves
 * the room through HnRoomBiz and clears the shared public chat data, while shrinking adds a
 * floating window entry and finishes without leaving.
 */
package com.bellenor.live.room.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.floatingview.FloatingView;
import com.bellenor.live.room.entity.HnBlindAnimBean;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomNotifyBean;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.manager.TtRoomBlindAnimManager;
import com.bellenor.live.room.manager.TtRoomMountManager;
import com.bellenor.live.room.manager.TtRoomNotifyManager;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.utils.HnRoomPublicChatUtils;
import com.bellenor.live.room.view.RoomBlindAnimLayout;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiDisplayView;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.svga.SVGALoadUtilKt;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.bean.HnRoomFloatBean;

import java.util.LinkedList;

import kotlin.Unit;

/**
 * 语音房间页（由 HnRoomEnterActivity 打开，extra "roomId"、"bean" 为进房数据、"join" 是否首次进入）。
 * 页面内容是 HnRoomFragment，本页负责顶部栏、房间背景、全屏动画（大礼物、座驾、全服通知、相亲成功）、
 * 礼物面板和退出/缩小房间。打开期间 HnAppManager 中能找到它，ForegroundCallbacks 据此不在其他页面显示房间浮窗。
 */
public class HnRoomActivity extends BaseActivity {

    private String mRoomId;
    /**
     * Room data from the "bean" extra. When it is null, onCreateNew finishes before the fragment
     * is made, which is why mRoomFragment is null-checked everywhere else.
     */
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private HnRoomFragment mRoomFragment;

    private TextView mTvRoomTitle, mTvRoomOnline, mTvRoomCoinRank, mTvImState;
    private ImageView mIvRoomPwd;
    private FrescoImageView mIvRoomBg;
    private SVGAImageView mSvgaBigGift;
    private GraffitiDisplayView mGraffitiView;

    private TtRoomMountManager mMountManager;
    private TtRoomNotifyManager mNotifyManager;
    private TtRoomBlindAnimManager mBlindAnimManager;
    /** 等待播放的全屏大礼物 */
    private final LinkedList<HnBigGiftBean> mBigGiftQueue = new LinkedList<>();
    /**
     * True while one big gift (SVGA or scrawl) is on screen. playNextBigGift returns early while
     * it is set, and every finish or load failure clears it before pulling the next bean, so the
     * queue plays strictly one at a time.
     */
    private boolean mBigGiftPlaying;

    /** 是否已完全离开房间（离开后不再缩小为浮窗） */
    private boolean mCompleteLeaveRoom;
    /** 自己是否被禁言 */
    private boolean mIsShutUp;
    /** 自己是否为管理员 */
    private boolean mIsAdmin;
    /** 是否播放大礼物动画 */
    private boolean mShowBigGift = true;
    /** 房间消息服务状态：0 正常，1 已断开，2 重连中 */
    private int mImConnectState;
    /** 自己的麦位，-1 为未上麦 */
    private int mMineSeatPosition = -1;
    private String mRoomCollect;
    private String mRedpacketId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_voice_room;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        mRoomId = getIntent().getStringExtra("roomId");
        mRoomBean = getIntent().getParcelableExtra("bean");
        mTvRoomTitle = findViewById(R.id.mTvRoomTitle);
        mTvRoomOnline = findViewById(R.id.mTvRoomOnline);
        mTvRoomCoinRank = findViewById(R.id.mTvRoomCoinRank);
        mTvImState = findViewById(R.id.mTvImState);
        mIvRoomPwd = findViewById(R.id.mIvRoomPwd);
        mIvRoomBg = findViewById(R.id.mIvRoomBg);
        mSvgaBigGift = findViewById(R.id.mSvgaBigGift);
        mGraffitiView = findViewById(R.id.mGraffitiView);
        // Mount and notice effects each draw into their own frame layer. The blind-date manager
        // gets its single layout as its only channel.
        mMountManager = new TtRoomMountManager((FrameLayout) findViewById(R.id.mFlRoomMount), this);
        mNotifyManager = new TtRoomNotifyManager((FrameLayout) findViewById(R.id.mFlRoomNotify), this);
        mBlindAnimManager = new TtRoomBlindAnimManager();
        mBlindAnimManager.addChannel((RoomBlindAnimLayout) findViewById(R.id.mRoomBlindAnim));
        findViewById(R.id.mIvRoomClose).setOnClickListener(v -> leaveRoom());
        findViewById(R.id.mIvRoomSmall).setOnClickListener(v -> smallRoom());
        // 从浮窗回到房间时浮窗移除
        FloatingView.get().remove();
        // Views and managers already exist at this point, so the null-checked setters still work,
        // but no fragment is created and the page closes.
        if (mRoomBean == null) {
            finish();
            return;
        }
        // The top bar starts from the entry data; later changes come in through setRoomTitle,
        // setRoomTitlePwdIcon and changeRoomOnlineNum.
        setRoomTitle(mRoomBean.getRoom_name());
        setRoomTitlePwdIcon(mRoomBean.getRoom_auth_flg());
        changeRoomOnlineNum(mRoomBean.getRoom_online_count());
        // "join" defaults to true here, which is also what HnRoomEnterActivity always puts in the
        // intent.
        mRoomFragment = HnRoomFragment.newInstance(mRoomId, mRoomBean, getIntent().getBooleanExtra("join", true));
        // 房间页是用户正在看的页面（推荐房间等只在可见时出现）
        mRoomFragment.setUserVisibleHint(true);
        // commitAllowingStateLoss lets the transaction run even if the activity state was already
        // saved; the cost is that the saved state may not include the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFlRoomHost, mRoomFragment, "room").commitAllowingStateLoss();
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onBackPressed() {
        leaveRoom();
    }

    /**
     * 退出房间：下麦、退出群组、停止语音，关闭页面
     */
    private void leaveRoom() {
        setCompleteLeaveRoom(true);
        // The fragment is null when the entry data was missing, so only the server call and
        // cleanup run.
        if (mRoomFragment != null) {
            mRoomFragment.setUserLeaveChannel();
        }
        new HnRoomBiz(this).leaveRoom(mRoomId);
        clearPublicData();
        finish();
    }

    /**
     * 缩小房间：保留语音与群组，页面关闭，其他页面显示房间浮窗，点击浮窗回到房间
     */
    public void smallRoom() {
        // With no room data, no floating entry is added and the page just closes. The entry
        // carries the room id, cover, party type and the user's role flag.
        if (mRoomBean != null) {
            FloatingView.get().add(new HnRoomFloatBean(mRoomId, mRoomBean.getRoom_cover(), HnRoomFloatBean.ROOM_Type_Party,
                    mRoomBean.getUser_role_flg()));
        }
        finish();
    }

    public void setCompleteLeaveRoom(boolean completeLeaveRoom) {
        mCompleteLeaveRoom = completeLeaveRoom;
    }

    /**
     * 接口返回的推送数据（msg_push_data）交给房间按 IM 消息处理
     */
    public void matchImMessage(HnRoomImMsgEntity msg) {
        // Dropped when msg is null or when the fragment was never created.
        if (msg != null && mRoomFragment != null) {
            mRoomFragment.matchServerImOrSocketMsg(msg);
        }
    }

    public void showGiftDialog(boolean showFreeGiftHint) {
        showGiftDialog(showFreeGiftHint, false);
    }

    /**
     * 打开礼物面板，送给麦上用户
     *
     * @param showFreeGiftHint 是否提示免费礼物
     * @param showPacket       是否打开背包
     */
    public void showGiftDialog(boolean showFreeGiftHint, boolean showPacket) {
        // A finishing page does not open the gift panel.
        if (isFinishing()) {
            return;
        }
        // Receivers come from the fragment's mic seats, or null without a fragment. The sender
        // seat is mMineSeatPosition as text, for example "-1" when not on a mic.
        HnGiftDialog.newInstance(mRoomId, "0", String.valueOf(mMineSeatPosition), "",
                mRoomFragment == null ? null : mRoomFragment.getMicSeatUser(), "SendRoomUser",
                showFreeGiftHint, false, "N", showPacket).show(getSupportFragmentManager(), "gift");
    }

    /**
     * Turning big gifts off also drops everything queued. A gift already playing is left to
     * finish.
     */
    public void showBigGift(boolean show) {
        mShowBigGift = show;
        if (!show) {
            mBigGiftQueue.clear();
        }
    }

    /**
     * 全屏大礼物（SVGA），依次播放
     */
    public void addRoomBigAnim(HnBigGiftBean bean) {
        // Beans that arrive while big gifts are off are thrown away, not kept for later.
        if (bean == null || !mShowBigGift) {
            return;
        }
        mBigGiftQueue.add(bean);
        playNextBigGift();
    }

    private void playNextBigGift() {
        // Called again from every finish callback. It stops while another gift plays, when the
        // queue is empty, or once the page is finishing, which ends the chain.
        if (mBigGiftPlaying || mBigGiftQueue.isEmpty() || isFinishing()) {
            return;
        }
        HnBigGiftBean bean = mBigGiftQueue.poll();
        // Scrawl beans take the graffiti path, which sets the playing flag itself.
        if (bean.isScrawl()) {
            playScrawlGift(bean);
            return;
        }
        // A non-scrawl bean with no URL is skipped by recursing straight to the next bean, one
        // call deeper per skipped bean.
        if (TextUtils.isEmpty(bean.getBigGiftUrl())) {
            playNextBigGift();
            return;
        }
        // Set before the asynchronous load, so a bean added in the meantime waits in the queue
        // instead of starting a second load.
        mBigGiftPlaying = true;
        SVGALoadUtilKt.loadSVGAWithCache(bean.getBigGiftUrl(), item -> {
            // A single loop makes onFinished fire once, which hands over to the next gift.
            mSvgaBigGift.setLoops(1);
            mSvgaBigGift.setVideoItem(item);
            mSvgaBigGift.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    mBigGiftPlaying = false;
                    playNextBigGift();
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
            mSvgaBigGift.startAnimation();
            // The Kotlin callbacks return Unit; from Java they return null.
            return null;
        }, () -> {
            mBigGiftPlaying = false;
            playNextBigGift();
            return null;
        });
    }

    /**
     * 涂鸦礼物：按路径逐个画出礼物图，画完缩放消失，再播下一个
     */
    private void playScrawlGift(HnBigGiftBean bean) {
        // Set here as well because this path leaves playNextBigGift before that method sets the
        // flag.
        mBigGiftPlaying = true;
        // The decor view's current width and height are passed to the graffiti view as its display
        // size.
        View root = getWindow().getDecorView();
        mGraffitiView.display(root.getWidth(), root.getHeight(), bean.getScrawlPoints(), bean.getScrawlBitmaps(), () -> {
            // When drawing ends, the shrink animation is posted to the UI thread. Only after that
            // animation ends is the view dismissed and the queue resumed.
            runOnUiThread(() -> mGraffitiView.startAnim(() -> {
                mGraffitiView.dismiss();
                mBigGiftPlaying = false;
                playNextBigGift();
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        });
    }

    /**
     * Mounts, notices and blind-date animations are handed to their managers and never wait on
     * mBigGiftQueue. Null beans and missing managers are ignored.
     */
    public void addRoomEnterMount(HnBigGiftBean bean) {
        if (mMountManager != null && bean != null) {
            mMountManager.addMount(bean);
        }
    }

    public void addRoomNotifyAnim(HnRoomNotifyBean bean) {
        if (mNotifyManager != null && bean != null) {
            mNotifyManager.addRoomNotify(bean);
        }
    }

    public void clearRoomNotifyAnim() {
        if (mNotifyManager != null) {
            mNotifyManager.clearAllData();
        }
    }

    public void addRoomBlindSuccessAnim(HnBlindAnimBean bean) {
        if (mBlindAnimManager != null && bean != null) {
            mBlindAnimManager.addDanmu(bean);
        }
    }

    public void changeRoomOnlineNum(String num) {
        if (mTvRoomOnline != null) {
            // A null or empty count shows as zero, so null gives "在线0".
            mTvRoomOnline.setText("在线" + (TextUtils.isEmpty(num) ? "0" : num));
        }
    }

    public void clearPublicData() {
        HnRoomPublicChatUtils.getInstance().clearPublicData();
    }

    public boolean ismIsShutUp() {
        return mIsShutUp;
    }

    public void setmIsShutUp(boolean isShutUp) {
        mIsShutUp = isShutUp;
    }

    public void setIdAdmin(boolean isAdmin) {
        mIsAdmin = isAdmin;
    }

    /**
     * 0 hides the banner and any other value shows it. 1 gives the disconnected text, and every
     * other non-zero value, including 2, gives the reconnecting text.
     */
    public void setImConnectState(int state) {
        mImConnectState = state;
        if (mTvImState != null) {
            mTvImState.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            mTvImState.setText(state == 1 ? "消息服务已断开" : "消息服务重连中");
        }
    }

    public void setMineSeatPosition(int position) {
        mMineSeatPosition = position;
    }

    /**
     * Only the background image is used here; category plays no part.
     */
    public void setRoomBg(String category, String background) {
        updateRoomBg(background, null);
    }

    public void updateRoomBg(String img, String source) {
        // An empty image keeps the current background instead of clearing it.
        if (mIvRoomBg != null && !TextUtils.isEmpty(img)) {
            mIvRoomBg.setImageURI(img);
        }
    }

    /**
     * 房间类别变化（如普通房切换为点单房）
     */
    public void setRoomChangeTip(String category) {
        // Changes the entry bean in place, so later reads of its category see the new value.
        if (mRoomBean != null) {
            mRoomBean.setRoom_category(category);
        }
    }

    public void setRoomTitle(String title) {
        if (mTvRoomTitle != null) {
            mTvRoomTitle.setText(title);
        }
    }

    /**
     * 密码房显示锁
     */
    public void setRoomTitlePwdIcon(String authFlg) {
        if (mIvRoomPwd != null) {
            // Only the exact flag "Y" shows the lock; null or any other value hides it.
            mIvRoomPwd.setVisibility("Y".equals(authFlg) ? View.VISIBLE : View.GONE);
        }
    }

    public void setRoomCoinRank(String totalRich) {
        updateHeadRank(totalRich);
    }

    public void updateHeadRank(String value) {
        if (mTvRoomCoinRank != null) {
            // Null or empty clears the rank text.
            mTvRoomCoinRank.setText(TextUtils.isEmpty(value) ? "" : value);
        }
    }

    public void setRoomCollect(String collectFlg) {
        mRoomCollect = collectFlg;
    }

    /**
     * 房间随机红包开始
     */
    public void setRoomRedpacketId(String id, String duration) {
        // Only the id is stored; duration is not used here.
        mRedpacketId = id;
    }
}
