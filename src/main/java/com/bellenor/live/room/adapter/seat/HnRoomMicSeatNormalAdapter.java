/*
 * Renders each mic seat of a room as a SeatView. Each view gets the seat entry, its position, the
 * adapter itself, whether heart values show (getShowHeart() equal to "Y") and the seat's heart
 * value. The seat list and the heart switch come from HnRoomMicSeatPattedAdapter. Besides binding,
 * the adapter keeps per-seat countdown timers in mCountDownMap and loads the speaking halo
 * animation. It also plays each seat's queued emojis one at a time, each for three seconds, before
 * gifPlayComplete moves on to the next.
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
import com.hn.library.fresco.FrescoExtKt;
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

import com.bellenor.live.room.fragment.micseat.SeatView;

/**
 * Description: 房间---普通麦位（每个麦位是一个 SeatView）；数据、爱心开关、动画停止沿用拍拍房麦位适配器
 */
public class HnRoomMicSeatNormalAdapter extends HnRoomMicSeatPattedAdapter {

    /**
     * Set through setOnItemClickListener; while it is null, tapping a seat does nothing.
     */
    public OnItemClickListener onItemClickListener;
    /** 麦位倒计时，key 为倒计时控件的 hashCode */
    public SparseArray<CountDownTimer> mCountDownMap = new SparseArray<>();

    public HnRoomMicSeatNormalAdapter(List<HnMicSeatVacancy> mMicData, Context context, String roomCategory) {
        super(mMicData, context, roomCategory);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every seat is a new SeatView built with a null AttributeSet.
        return new ViewHolder(new SeatView(mContext, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A seat entry with no seated user passes a heart value of "0".
        HnMicSeatVacancy vacancy = mMicData.get(position);
        ((SeatView) holder.itemView).setData(vacancy, position, "Y".equals(getShowHeart()),
                vacancy.getSeat() == null ? "0" : vacancy.getSeat().getRoom_seat_heart_value(), this);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reads the position at click time, not the position bound earlier, so a seat that
                // has moved since binding reports its current index and entry.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), mMicData.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero seats.
        return mMicData == null ? 0 : mMicData.size();
    }

    /**
     * 取消一个麦位的倒计时
     */
    public void cancelTimer(int key) {
        // The key is the countdown view's hashCode, as stored in mCountDownMap. An unknown key
        // does nothing.
        CountDownTimer timer = mCountDownMap.get(key);
        if (timer != null) {
            timer.cancel();
            mCountDownMap.delete(key);
        }
    }

    /**
     * Cancels and removes every timer. Any Exception during the walk is caught and dropped, so
     * this method never throws one.
     */
    public void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        try {
            // Walks backwards so that deleting an entry does not shift indexes still to be
            // visited.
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
     * 设置麦位语音光波动画
     */
    public void setSvgaSpeakHalo(SVGAImageView svgaSpeak, String svgaUrl,boolean isNeedExit) {
        // Load failures never leave this method. Exceptions print a stack trace and
        // OutOfMemoryError is swallowed, so the view just shows no halo.
        try {
            //先关闭之前的svga
            if (svgaSpeak != null) {
                // Stops the previous halo first, so a recycled view does not keep playing the last
                // user's wave.
                svgaSpeak.stopAnimation(true);
                svgaSpeak.clearAnimation();
            }
            // With an empty url, or with isNeedExit false, the default halo from assets plays
            // instead.
            if (!TextUtils.isEmpty(svgaUrl) && isNeedExit) {
                // The load is asynchronous: the item is set on the view only when the callback
                // runs. The callbacks return null to satisfy the Kotlin function type.
                SVGALoadUtilKt.loadSVGAWithCache(svgaUrl, (item) -> {
                    if (svgaSpeak != null) {
                        svgaSpeak.setVideoItem(item);
                    }
                    return null;
                }, () -> null);
            } else {
                //没有地址时播放默认光波
                HnWriteLogSDCard.writeLog("玩柚房缓存", "svga文件：麦位默认光波");
                // Reads def_speak_halo.svga from assets, and the log line records each time this
                // default is used.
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
     * 加载麦位表情Gif-显示结束后，再播放队列后面的
     */
    public synchronized void loadMicSeatEmoji(GifImageView emojiImg, int position) {
        //可能不在麦位，数据是空的
        if (mMicData.get(position).getSeat() == null) {
            // A seat with no user has no emoji queue, so nothing plays.
            return;
        }
        // The method is synchronized on the adapter, so concurrent callers cannot pop the same
        // queue head twice.
        try {
            // Reads the head id before the size check, so the queue must be non-empty. Otherwise
            // the exception is caught and logged below.
            final HnEmojiDownBean emojiDownBean = Hawk.get("emoji_id_" + mMicData.get(position).getSeat().getEmojiEmojiIds().get(0));
            if (mMicData.get(position).getSeat().getEmojiEmojiIds().size() > 0) {
                // The head is used up before the reuse check. An emoji meant for a view that now
                // shows another seat is skipped, not kept.
                mMicData.get(position).getSeat().getEmojiEmojiIds().remove(0);
            }
            //控件已被其他麦位复用，不设置动画
            if (position != (int) emojiImg.getTag()) {
                return;
            }
            // With no bean stored for this id, the method returns here without calling
            // gifPlayComplete.
            if (emojiDownBean == null) {
                return;
            }
            emojiImg.setVisibility(View.VISIBLE);
            File file = new File(emojiDownBean.getEmojiSourcePath());
            // A missing file skips straight to the next queued emoji.
            if (!file.exists()) {
                gifPlayComplete(emojiImg, position);
                emojiImg.setVisibility(View.GONE);
                return;
            }
            final GifDrawable gifFromResource = new GifDrawable(emojiDownBean.getEmojiSourcePath());
            emojiImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            emojiImg.setImageDrawable(gifFromResource);
            // After 3000 ms the gif is stopped and gifPlayComplete is called with the same view
            // and position, so each emoji shows for three seconds before the next one.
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
            // Exceptions are logged under loadGifEmoji_mic and not rethrown; these include an
            // empty queue and a view whose tag is not an Integer.
            HnWriteLogSDCard.writeLog("loadGifEmoji_mic", e.toString(), null);
        } catch (OutOfMemoryError o) {
            //内存溢出异常捕获
        } catch (LinkageError l) {
            // gif 解码库（native）加载不了时不显示表情
            emojiImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the tapped seat's current position together with its HnMicSeatVacancy.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HnMicSeatVacancy seatVacancy);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
