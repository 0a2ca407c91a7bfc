/*
 * Plays one match-success effect per call to startBigGiftAnimation and reports its begin and
 * finish to the listener. With no SVGA name, a heart image is added and moved between the two seat
 * locations over 1.5 s; otherwise the named SVGA asset is loaded and played. The finish is
 * reported 3 s after playback starts, or immediately if the asset fails to load. Added views stay
 * until clearChildView removes them.
 */
package com.bellenor.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnMicSeatLocationEntity;

import com.bellenor.live.room.entity.HnBlindAnimBean;
import com.bellenor.live.ui.gift.biganim.BigGiftPlayListener;
import com.hn.library.svga.SVGAUtilKt;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 相亲房牵手成功动画层：一次播放一条（有 SVGA 名时播放 SVGA，否则一颗心从一位嘉宾的麦位飞到另一位），播放结束回调
 */
public class RoomBlindAnimLayout extends FrameLayout {

    public boolean isRunning;

    public RoomBlindAnimLayout(Context context) {
        super(context);
    }

    public RoomBlindAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public void startBigGiftAnimation(HnBlindAnimBean bean, final BigGiftPlayListener listener) {
        isRunning = true;
        // Begin is reported before any loading starts, so the listener sees the layer as busy even
        // while the asset loads.
        listener.onPlayBegin();
        if (TextUtils.isEmpty(bean.getSvgaName())) {
            // No movie named: a heart flies from the first guest's seat to the second's.
            ImageView heart = new ImageView(getContext());
            heart.setImageResource(R.drawable.icon_room_blind_heart);
            addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            HnMicSeatLocationEntity from = bean.getSendLoc();
            HnMicSeatLocationEntity to = bean.getToLoc();
            // Without both locations the heart stays still at the top-left corner, but the finish
            // is still reported after 3 s.
            if (from != null && to != null) {
                // The arguments are fromX, toX, fromY, toY in pixels. They are offsets from the
                // heart's own position, which is the layer's top-left corner.
                TranslateAnimation fly = new TranslateAnimation(from.getX(), to.getX(), from.getY(), to.getY());
                fly.setDuration(1500);
                // Holds the heart at its end point from 1.5 s until the finish at 3 s.
                fly.setFillAfter(true);
                heart.startAnimation(fly);
            }
            postDelayed(listener::onPlayFInish, 3000);
            return;
        }
        final SVGAImageView svga = new SVGAImageView(getContext());
        addView(svga);
        SVGAUtilKt.loadSVGAFromAssets(bean.getSvgaName(), item -> {
            svga.setVideoItem(item);
            svga.startAnimation();
            postDelayed(listener::onPlayFInish, 3000);
            return null;
        }, () -> {
            // A failed load reports the finish immediately, and the empty SVGA view stays added.
            listener.onPlayFInish();
            return null;
        });
    }

    public void clearChildView() {
        removeAllViews();
    }
}
