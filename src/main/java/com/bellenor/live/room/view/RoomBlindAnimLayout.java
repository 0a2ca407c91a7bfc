package com.bellenor.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bellenor.live.room.entity.HnBlindAnimBean;
import com.bellenor.live.ui.gift.biganim.BigGiftPlayListener;
import com.hn.library.svga.SVGAUtilKt;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 相亲房牵手成功动画层：一次播放一条（SVGA），播放结束回调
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
        listener.onPlayBegin();
        final SVGAImageView svga = new SVGAImageView(getContext());
        addView(svga);
        SVGAUtilKt.loadSVGAFromAssets(bean.getSvgaName(), item -> {
            svga.setVideoItem(item);
            svga.startAnimation();
            postDelayed(listener::onPlayFInish, 3000);
            return null;
        }, () -> {
            listener.onPlayFInish();
            return null;
        });
    }

    public void clearChildView() {
        removeAllViews();
    }
}
