/*
 * Binds a fixed grid of six mic-seat tiles from a shared list of HnMicSeatVacancy entries. Each
 * bind picks a left or right background and a number colour, then shows either an empty-seat
 * placeholder or the occupant's avatar, name, head wear, sound-wave SVGA and mute icon. Each
 * seat's emoji ids and magical GIF URLs are queues that are drained one item at a time through
 * self-rescheduling callbacks. Seat countdowns run on CountDownTimers kept in a SparseArray and
 * removed by a Handler or by cancelAllTimers. The heart, step and mIvZhuLi setters only store
 * values, so they show only when rows are bound again.
 */
package com.bellenor.live.room.adapter.seat;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.hn.library.control.HnUserControl;
import com.hn.library.ext.SVGALoadUtilKt;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoGifListener;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnEmojiDownBean;
import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.utils.CommonUtil;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 *
 * Description: 房间---麦位
 */
public class HnRoomMicSeatPattedAdapter extends RecyclerView.Adapter<HnRoomMicSeatPattedAdapter.ViewHolder> {

    //全局麦位数据
    public List<HnMicSeatVacancy> mMicData;
    /**
     * Used to inflate rows and resolve colours, and checked for null inside the emoji and magical
     * callbacks before a queue continues.
     */
    public Context mContext;
    /**
     * May be null; both click lambdas check it before forwarding.
     */
    public OnItemClickListener onItemClickListener;
    //记录展示爱心麦位
    private String mShowHeart = "N";
    //上麦方式
    private String mStep = "0";
    //助力按钮显示
    private boolean mZhuLiShow1 = false, mZhuLiShow2 = false, mZhuLiShow3 = false;
    private String roomCategory;
    /**
     * Keys are the hashCode of each holder's mTvTimeCount view. A recycled holder therefore
     * overwrites its own entry instead of adding a second one.
     */
    private SparseArray<CountDownTimer> mCountDownMap;
    /**
     * Receives the timer key in msg.what from a running countdown's onTick and cancels and removes
     * that timer on this Handler's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Any exception during the lookup or cancel is only logged, so a bad key does not
                // crash the message loop.
                CountDownTimer countDownTimer = mCountDownMap.get(msg.what);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    mCountDownMap.delete(msg.what);
                }
            } catch (Exception e) {
                HnLogUtils.e("");
            }
        }
    };

    /**
     * The list is kept by reference, and binding writes back into its seats: it clears queues and
     * rewrites the remaining countdown.
     */
    public HnRoomMicSeatPattedAdapter(List<HnMicSeatVacancy> mMicData, Context context, String roomCategory) {
        this.mMicData = mMicData;
        this.mContext = context;
        this.roomCategory = roomCategory;
        mCountDownMap = new SparseArray<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_room_mic_seat_patted, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {
        // getItemCount always reports 6 whatever the list size, so this guard skips the positions
        // the list does not cover.
        if (position >= mMicData.size()) {
            return;
        }
        // Runs on every bind so the vacancy's animator targets the SVGA view of the holder that
        // currently shows it.
        HnMicSeatVacancy mVacancy = mMicData.get(position);
        //设置语音动画
        mVacancy.initAnimator(mContext, mHolder.mSVGASpeak);

        //显示爱心
        if ("Y".equals(mShowHeart) && mVacancy.getSeat() != null) {
            mHolder.mTvHeart.setVisibility(View.VISIBLE);
            mHolder.mTvHeart.setText(HnUtils.setRoomMicHeart(mVacancy.getSeat().getRoom_seat_heart_value()));
        } else {
            mHolder.mTvHeart.setVisibility(View.GONE);
        }

        //麦位
        mHolder.mTvMicNum.setText(position + 1 + "");
        // The emoji and magical views are tagged with this position so their queue handlers can
        // tell when the view has since been bound to a different seat.
        mHolder.mIvMicEmoji.setTag(position);
        mHolder.mIvMagical.setTag(R.id.tag_room_magical, position);

        // Seats are paired: 0–1 follow mZhuLiShow1, 2–3 follow mZhuLiShow2 (which also drives
        // mIvH), and 4–5 follow mZhuLiShow3. The empty-seat branch below can still force mIvZhuLi
        // to GONE.
        switch (position) {
            case 0:
            case 1:
                mHolder.mIvH.setVisibility(View.GONE);
                mHolder.mIvZhuLi.setVisibility(mZhuLiShow1 ? View.VISIBLE : View.GONE);
                break;
            case 2:
            case 3:
                mHolder.mIvZhuLi.setVisibility(mZhuLiShow2 ? View.VISIBLE : View.GONE);
                mHolder.mIvH.setVisibility(mZhuLiShow2 ? View.VISIBLE : View.GONE);
                break;
            case 4:
            case 5:
                mHolder.mIvH.setVisibility(View.GONE);
                mHolder.mIvZhuLi.setVisibility(mZhuLiShow3 ? View.VISIBLE : View.GONE);
                break;
        }
        // Even positions get the left background and boy colour, and odd ones the right background
        // and girl colour. The default case runs only for positions of 6 or more, which
        // getItemCount never produces.
        switch (position) {
            case 0://居左
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_left);
                mHolder.mTvMicNum.setSolid(ContextCompat.getColor(mContext, R.color.room_boy_color));
                break;
            case 1://居右
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_right);
                mHolder.mTvMicNum.setSolid(ContextCompat.getColor(mContext, R.color.room_girl_color));
                break;
            case 2://居左
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_left);
                mHolder.mTvMicNum.setSolid(ContextCompat.getColor(mContext, R.color.room_boy_color));
                break;
            case 3://居右
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_right);
                mHolder.mTvMicNum.setSolid(ContextCompat.getColor(mContext, R.color.room_girl_color));
                break;
            case 4://居左
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_left);
                mHolder.mTvMicNum.setSolid(ContextCompat.getColor(mContext, R.color.room_boy_color));
                break;
            case 5://居右
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_right);
                mHolder.mTvMicNum.setSolid(ContextCompat.getColor(mContext, R.color.room_girl_color));
                break;
            default://居左
                mHolder.mIvHeadBg.setImageResource(R.drawable.icon_room_mic_patted_left);
                mHolder.mTvMicNum.setSolid(0x33000000);
                break;
        }

        // A seat counts as empty when there is no seat object, when the user id is empty, or when
        // the user id is the string "0".
        if (mVacancy.getSeat() == null || TextUtils.isEmpty(mVacancy.getSeat().getUser_id()) || "0".equals(mVacancy.getSeat().getUser_id())) {
            //空麦位隐藏助力按钮
            mHolder.mIvZhuLi.setVisibility(View.GONE);
            //状态 Y开 N关
            if (mVacancy.getSeat() != null && !"N".equals(mVacancy.getSeat().getRoom_seat_open_flg())) {
                FrescoExtKt.setControllerDefRes(mHolder.mIvHead, 0);
            } else {//关麦无法上麦
                FrescoExtKt.setControllerDefRes(mHolder.mIvHead, R.drawable.icon_room_no_open_mic);
            }
            if (mVacancy.getSeat() != null) {
                //清空麦位动画
                mVacancy.getSeat().getEmojiEmojiIds().clear();
                mVacancy.getSeat().getMagicalUrls().clear();
            }
            mHolder.mTvMicNum.setVisibility(View.VISIBLE);
            mHolder.mTvMicName.setText("虚位以待");
            mHolder.mTvMicName.setTextColor(ContextCompat.getColor(mContext, R.color.comm_text_color_white));
            mHolder.mSVGASpeak.setVisibility(View.GONE);
            //关闭语音光波动画
            mHolder.mSVGASpeak.stopAnimation(true);
            mHolder.mSVGASpeak.clearAnimation();
            mHolder.mIvCloseMic.setVisibility(View.GONE);
            //清空表情和神器图片
            mHolder.mIvMicEmoji.setVisibility(View.GONE);
            mHolder.mIvMagical.setVisibility(View.GONE);
            //头饰清空
            mHolder.mIvHeadWear.setVisibility(View.GONE);
            // Every occupant visual is hidden or reset here because the holder may be recycled
            // from a seat that was occupied.
            mHolder.mSVGASpeak.clear();
            //清空缓存的头像
            FrescoExtKt.clearCacheUrl(mHolder.mIvHead);
            mHolder.mIvHeadWear.clearFrescoCacheUrl();
        } else {
            // With step "0" the seat number also shows on occupied seats; any other step hides it
            // there.
            if ("0".equals(mStep)) {
                mHolder.mTvMicNum.setVisibility(View.VISIBLE);
            } else {
                mHolder.mTvMicNum.setVisibility(View.GONE);
            }
            //头像
            FrescoExtKt.setControllerRoomHead(mHolder.mIvHead, mVacancy.getSeat().getUser_avatar());
            mHolder.mTvMicName.setText(mVacancy.getSeat().getUser_nickname());
            //判断是否是超级用户 Y/N
            if ("Y".equals(mVacancy.getSeat().getIs_last_month_super_user())) {
                //如果是超级用户,名字使用超级用户颜色
                mHolder.mTvMicName.setTextColor(ContextCompat.getColor(mContext, R.color.super_rich_in_room));
            } else {
                mHolder.mTvMicName.setTextColor(ContextCompat.getColor(mContext, R.color.comm_text_color_white));
            }
            //头饰
            if (TextUtils.isEmpty(mVacancy.getSeat().getUser_frame_source()) && TextUtils.isEmpty(mVacancy.getSeat().getUser_avatar_frame_svga())) {
                mHolder.mIvHeadWear.setVisibility(View.GONE);
                mHolder.mIvHeadWear.clearFrescoUrl();
            } else {
                mHolder.mIvHeadWear.setVisibility(View.VISIBLE);
                mHolder.mIvHeadWear.loadUrl(mVacancy.getSeat().getUser_frame_source(), CommonUtil.getCompleteUserAvatarFrameSvga(mVacancy.getSeat().getUser_avatar_frame_svga()));
            }

            // The wave view is left hidden after its video item is loaded; this bind never makes
            // it visible.
            mHolder.mSVGASpeak.setVisibility(View.GONE);
            //设置语音动画
            setSvgaSpeakHalo(mHolder.mSVGASpeak,mVacancy.getSeat().getUser_sound_wave_source(),true);
            //用户的麦位与之匹配状态 开Y 关N
            if ("Y".equals(mVacancy.getSeatState())) {
                //本人且未开麦时设置闭麦可见
                if (!HnPrefUtils.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false) && HnUserControl.getInstance().isMe(mVacancy.getSeat().getUser_id())) {
                    mHolder.mIvCloseMic.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mIvCloseMic.setVisibility(View.GONE);
                }
            } else {
                //麦位关闭时设置闭麦可见
                mHolder.mIvCloseMic.setVisibility(View.VISIBLE);
            }

            //表情动画
            if (mVacancy.getSeat().getEmojiEmojiIds() != null && mVacancy.getSeat().getEmojiEmojiIds().size() > 0 && mHolder.mIvMicEmoji.getVisibility() != View.VISIBLE) {
                loadMicSeatEmoji(mHolder.mIvMicEmoji, position);
            } else {
                mHolder.mIvMicEmoji.setVisibility(View.GONE);
            }
            //神器动画
            if (mVacancy.getSeat().getMagicalUrls() != null && mVacancy.getSeat().getMagicalUrls().size() > 0 && mHolder.mIvMagical.getVisibility() != View.VISIBLE) {
                showMagicalGif(mHolder.mIvMagical, position);
            } else {
                mHolder.mIvMagical.setVisibility(View.GONE);
            }
        }
        // The holder's previous timer is stopped first so two timers never write to the same text
        // view.
        if (mHolder.mCountDownTimer != null) {
            mHolder.mCountDownTimer.cancel();
            mHolder.mCountDownTimer = null;
        }
        //倒计时
        if (mVacancy != null && mVacancy.getSeat() != null && mVacancy.getSeat().getRoom_seat_count_down_duration() > 0) {
            mHolder.mTvTimeCount.setVisibility(View.VISIBLE);
            // The stored seconds become milliseconds with a one-second tick; for example, a
            // duration of 30 gives a 30000 ms timer.
            mHolder.mCountDownTimer = new CountDownTimer(mVacancy.getSeat().getRoom_seat_count_down_duration() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mHolder == null || mHolder.mTvTimeCount == null) {
                        return;
                    }
                    // Each tick writes the remaining whole seconds back into the seat, so a rebind
                    // resumes from what is left. For example, 29400 ms left stores 29 and shows
                    // "29s".
                    if (mVacancy.getSeat().getRoom_seat_count_down_duration() > 0) {
                        mVacancy.getSeat().setRoom_seat_count_down_duration((int) (millisUntilFinished / 1000));
                        mHolder.mTvTimeCount.setText((millisUntilFinished / 1000) + "s");
                    } else {
                        //发送hash给mHandler，消除map中key对应的数据
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(mHolder.mTvTimeCount.hashCode());
                        }
                        mVacancy.getSeat().setRoom_seat_count_down_duration(0);
                        if (mHolder != null && mHolder.mTvTimeCount != null) {
                            mHolder.mTvTimeCount.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Zeroing the stored duration means the next bind takes the no-countdown
                    // branch.
                    mVacancy.getSeat().setRoom_seat_count_down_duration(0);
                    if (mHolder != null && mHolder.mTvTimeCount != null) {
                        mHolder.mTvTimeCount.setVisibility(View.GONE);
                    }
                }
            }.start();
            //将计时保存起来,方便管理,避免view被复用的问题
            mCountDownMap.put(mHolder.mTvTimeCount.hashCode(), mHolder.mCountDownTimer);
        } else {
            // With no countdown, the stored duration is reset to 0 so any later onTick on this
            // seat takes the cancel branch.
            if (mVacancy.getSeat() != null) {
                mVacancy.getSeat().setRoom_seat_count_down_duration(0);
            }
            mHolder.mTvTimeCount.setVisibility(View.GONE);
        }

        //点击
        mHolder.mRlHead.setOnClickListener((view) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, mVacancy);
            }
        });
        mHolder.mIvZhuLi.setOnClickListener((view) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemZhuLiClick(position, mVacancy);
            }
        });
    }

    /**
     * 设置麦位语音光波动画
     */
    private void setSvgaSpeakHalo(SVGAImageView svgaSpeak, String svgaUrl,boolean isNeedExit) {
        // Any running wave animation is stopped and cleared first, and then the new video item is
        // loaded asynchronously into the same view. Exceptions and OutOfMemoryError are swallowed,
        // which leaves the view empty.
        try {
            //先关闭之前的svga
            if (svgaSpeak != null) {
                svgaSpeak.stopAnimation(true);
                svgaSpeak.clearAnimation();
            }
            if (!TextUtils.isEmpty(svgaUrl) && isNeedExit) {
                SVGALoadUtilKt.loadSVGAWithCache(svgaUrl, (item) -> {
                    if (svgaSpeak != null) {
                        svgaSpeak.setVideoItem(item);
                    }
                    return null;
                }, () -> null);
            } else {
                //没有地址时播放默认光波
                HnWriteLogSDCard.writeLog("玩柚房缓存", "svga文件：麦位默认光波");
                SVGAUtilKt.loadSVGAFromAssets("def_speak_halo.svga", (item) -> {
                    if (svgaSpeak != null) {
                        svgaSpeak.setVideoItem(item);
                    }
                    return null;
                }, () -> null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            //内存溢出异常捕获
        }
    }


    /**
     * Stops each seat's animator that initAnimator set up. An exception ends the loop silently, so
     * seats after a failing one are not stopped.
     */
    public void forceStopAllAnimations() {
        try {
            for (HnMicSeatVacancy seatArr : mMicData) {
                if (seatArr.getAnimator() != null) {
                    seatArr.getAnimator().forceStop();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置助力按钮显示
     */
    public void setShowZhuLi(boolean zhuLiShow1, boolean zhuLiShow2, boolean zhuLiShow3) {
        // Only stores the three pair flags, which onBindViewHolder reads for seats 0–1, 2–3 and
        // 4–5.
        mZhuLiShow1 = zhuLiShow1;
        mZhuLiShow2 = zhuLiShow2;
        mZhuLiShow3 = zhuLiShow3;
    }

    public String getShowHeart() {
        return mShowHeart;
    }

    /**
     * Only the exact value "Y" turns the heart labels on at the next bind.
     */
    public void setShowHeart(String showHeart) {
        mShowHeart = showHeart;
    }

    public void setStep(String step) {
        // The value "0" keeps seat numbers visible on occupied seats; anything else hides them
        // there.
        mStep = step;
    }

    public void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        try {
            // The loop runs backwards so that deleting entry i does not shift the entries still to
            // be visited. Timers left in the map keep ticking and writing into seat data until
            // they are cancelled.
            for (int i = mCountDownMap.size() - 1; i >= 0; i--) {
                CountDownTimer cdt = mCountDownMap.get(mCountDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                    mCountDownMap.delete(mCountDownMap.keyAt(i));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Always 6 rows, independent of mMicData's size.
     */
    @Override
    public int getItemCount() {
        //麦位个数为6
        return 6;
    }

    /**
     * onItemClick fires from the avatar container mRlHead, and onItemZhuLiClick fires from
     * mIvZhuLi; both receive the bind-time position and vacancy.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HnMicSeatVacancy seatVacancy);

        void onItemZhuLiClick(int position, HnMicSeatVacancy seatVacancy);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's views and the countdown currently driving its mTvTimeCount.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GifImageView mIvMicEmoji;
        public FrescoImageView mIvHead;
        public ImageView mIvHeadBg;
        public HnHeadWearContainerView mIvHeadWear;
        public ImageView mIvCloseMic;
        public RelativeLayout mRlHead;
        public SuperTextView mTvMicNum;
        public TextView mTvMicName;
        public FrescoImageView mIvMagical;
        public LinearLayout mLlName;
        public ImageView mIvH;
        public SVGAImageView mSVGASpeak;
        public TextView mTvTimeCount;
        /**
         * Owned by this holder; onBindViewHolder cancels it before assigning a new one.
         */
        public CountDownTimer mCountDownTimer;
        public TextView mTvHeart;
        public ImageView mIvZhuLi;

        ViewHolder(View view) {
            super(view);
            mSVGASpeak = view.findViewById(R.id.mSVGASpeak);
            mIvH = view.findViewById(R.id.mIvH);
            mIvMicEmoji = view.findViewById(R.id.mIvMicEmoji);
            mIvHead = view.findViewById(R.id.mIvHead);
            mIvHeadBg = view.findViewById(R.id.mIvHeadBg);
            mIvCloseMic = view.findViewById(R.id.mIvCloseMic);
            mRlHead = view.findViewById(R.id.mRlHead);
            mTvMicNum = view.findViewById(R.id.mTvMicNum);
            mTvMicName = view.findViewById(R.id.mTvMicName);
            mIvZhuLi = view.findViewById(R.id.mIvZhuLi);
            mLlName = view.findViewById(R.id.mLlName);
            mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
            mTvTimeCount = view.findViewById(R.id.mTvTimeCount);
            mTvHeart = view.findViewById(R.id.mTvHeart);
            mIvMagical = view.findViewById(R.id.mIvMagical);
        }
    }

    /**
     * 加载麦位表情Gif-显示结束后，再播放队列后面的
     */
    public synchronized void loadMicSeatEmoji(GifImageView emojiImg, int position) {
        //可能不在麦位，数据是空的
        if (mMicData.get(position).getSeat() == null) {
            return;
        }
        try {
            // The download bean is read from Hawk storage under "emoji_id_" plus the first queued
            // id. That id is then removed from the queue before any other check, so each call
            // consumes exactly one id.
            final HnEmojiDownBean emojiDownBean = Hawk.get("emoji_id_" + mMicData.get(position).getSeat().getEmojiEmojiIds().get(0));
            if (mMicData.get(position).getSeat().getEmojiEmojiIds().size() > 0) {
                mMicData.get(position).getSeat().getEmojiEmojiIds().remove(0);
            }
            //控件已被其他麦位复用，不设置动画
            if (position != (int) emojiImg.getTag()) {
                return;
            }
            if (emojiDownBean == null) {
                return;
            }
            emojiImg.setVisibility(View.VISIBLE);
            File file = new File(emojiDownBean.getEmojiSourcePath());
            // A missing GIF file skips straight to the next queued id through gifPlayComplete.
            if (!file.exists()) {
                gifPlayComplete(emojiImg, position);
                emojiImg.setVisibility(View.GONE);
                return;
            }
            final GifDrawable gifFromResource = new GifDrawable(emojiDownBean.getEmojiSourcePath());
            emojiImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            emojiImg.setImageDrawable(gifFromResource);
            // Every emoji is shown for a fixed 3000 ms whatever the GIF's length. gifPlayComplete
            // is then called to advance the queue.
            emojiImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gifFromResource != null) {
                        gifFromResource.stop();
                    }
                    if (gifFromResource != null && gifFromResource.isRecycled()) {
                        gifFromResource.recycle();
                    }
                    gifPlayComplete(emojiImg, position);
                }
            }, 3000);
        } catch (Exception e) {
            HnWriteLogSDCard.writeLog("loadGifEmoji_mic", e.toString(), null);
        } catch (OutOfMemoryError o) {
            //内存溢出异常捕获
        }
    }

    /**
     * gif播放完毕后,队列继续播放
     */
    protected synchronized void gifPlayComplete(GifImageView emojiImg, int position) {
        // Hides the emoji view and loads the next id only while the seat's queue is non-empty, so
        // the chain ends when the queue drains or the seat is gone.
        if(emojiImg == null || mContext == null || mMicData.get(position).getSeat() == null) {
            return;
        }
        if (emojiImg != null) {
            emojiImg.setVisibility(View.GONE);
        }
        if (mMicData.get(position).getSeat().getEmojiEmojiIds() != null && mMicData.get(position).getSeat().getEmojiEmojiIds().size() > 0) {
            loadMicSeatEmoji(emojiImg, position);
        }
    }

    /**
     * 加载gif神器
     */
    public synchronized void showMagicalGif(final FrescoImageView mIvMagical, int position) {
        // The first URL is read before the size check, so callers must only call this when the
        // queue is non-empty, as onBindViewHolder and onStop both ensure. The URL is then removed,
        // consuming one entry per call.
        final String url = mMicData.get(position).getSeat().getMagicalUrls().get(0);
        if (mMicData.get(position).getSeat().getMagicalUrls().size() > 0) {
            mMicData.get(position).getSeat().getMagicalUrls().remove(0);
        }
        //控件已被其他麦位复用，不设置动画
        if (position != (int) mIvMagical.getTag(R.id.tag_room_magical)) {
            return;
        }
        if (mContext == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The GIF plays once, and onStop hides the view and calls this method again while the seat
        // still has URLs queued. Magical effects therefore play one after another.
        FrescoConfig.showGifOnce(mIvMagical, url, new FrescoGifListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                if (mIvMagical != null) {
                    mIvMagical.setVisibility(View.GONE);
                }
                // The chain stops when the context is gone, the seat is empty, or no URLs remain.
                if (mContext == null || mMicData.get(position).getSeat() == null || mMicData.get(position).getSeat().getMagicalUrls() == null || mMicData.get(position).getSeat().getMagicalUrls().size() <= 0) {
                    return;
                }
                showMagicalGif(mIvMagical, position);
            }
        });
    }
}
