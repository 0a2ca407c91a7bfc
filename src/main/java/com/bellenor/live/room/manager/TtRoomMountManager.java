/*
 * Plays room-entry (mount) SVGA animations one after another inside a FrameLayout, using the
 * frame's visibility as the busy signal. addMount starts an entry at once when the frame is not
 * visible, otherwise appends it to mEnterData. setEnterAnim inflates a player view, shows the
 * frame and hands off to startSvgaAnimation. That method enlarges the shared SVGAParser frame size
 * for the decode and restores the 180x320 default in every callback. Finishing, a parse error, a
 * missing URL and caught exceptions all call nextAnim, which hides and empties the frame and
 * starts the next queued entry. After clearAllData, onDestory stops this chain.
 */
package com.bellenor.live.room.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hn.library.ext.SVGALoadUtilKt;
import com.hn.library.utils.HnLogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.bellenor.live.R;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TtRoomMountManager {
    /**
     * Decode frame size the shared parser is reset to after each load, so the parser keeps this
     * size for later decodes.
     */
    private static final int DEFAULT_SVGA_FRAME_WIDTH = 180;
    private static final int DEFAULT_SVGA_FRAME_HEIGHT = 320;
    private FrameLayout mFrameMount;
    private Context mContext;
    /**
     * Waiting entries; index 0 plays next. It is created lazily in addMount.
     */
    public List<HnBigGiftBean> mEnterData;
    private boolean onDestory;
    /**
     * Path returned by the last loadSVGAWithSecret call; onFinished deletes the file at this path.
     */
    private String mDecrypt;

    public TtRoomMountManager() {
        onDestory = false;
    }

    public TtRoomMountManager(FrameLayout frameMount, Context context) {
        this.mContext = context;
        mFrameMount = frameMount;
        onDestory = false;
    }

    private void nextAnim() {
        if (onDestory) {
            return;
        }
        if (mContext != null && mFrameMount != null) {
            mFrameMount.clearAnimation();
            // Hiding the frame marks the slot free, which addMount reads as idle, so the check
            // below lets the queue head start.
            mFrameMount.setVisibility(View.GONE);
            mFrameMount.removeAllViews();
            if (mFrameMount.getVisibility() == View.INVISIBLE || mFrameMount.getVisibility() == View.GONE) {
                if (mEnterData != null && mEnterData.size() > 0) {
                    HnBigGiftBean bean = mEnterData.get(0);
                    mEnterData.remove(0);
                    setEnterAnim(bean);
                }
            }
        }
    }

    /**
     * Set the enter animation
     */
    private void setEnterAnim(final HnBigGiftBean entity) {
        if (mFrameMount == null || mContext == null) {
            return;
        }
        final SVGAImageView mSVGAImage;
        try {
            // Clears leftover views so only one player occupies the frame.
            if (mFrameMount.getChildCount() != 0) {
                mFrameMount.removeAllViews();
            }
            final View view = LayoutInflater.from(mContext).inflate(R.layout.room_enter_mount_layout, null);
            mFrameMount.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSVGAImage = view.findViewById(R.id.mSVGAImage);
            // The player drops its frames when stopped or detached.
            mSVGAImage.setClearsAfterStop(true);
            mSVGAImage.setClearsAfterDetached(true);
            mSVGAImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSVGAImage.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onFinished() {
                    // The player is torn down before the file is deleted and the next entry
                    // starts.
                    if (mSVGAImage != null) {
                        mSVGAImage.stopAnimation(true);
                        mSVGAImage.clearAnimation();
                        mSVGAImage.clear();
                    }
                    // File deletion errors are ignored so that nextAnim still runs.
                    try {
                        if (!TextUtils.isEmpty(mDecrypt)) {
                            File f = new File(mDecrypt);
                            if (f.exists()) {
                                f.delete();
                                HnLogUtils.e("svga文件删除");
                            }
                        }
                    } catch (Exception e) {
                    }
                    nextAnim();
                }
            });
            // The frame is made visible before loading starts, so entries that arrive during the
            // load are queued, not started.
            mFrameMount.setVisibility(View.VISIBLE);
            startSvgaAnimation(entity, mSVGAImage);
        } catch (Exception e) {
            // Any failure while building the player skips this entry and moves on.
            nextAnim();
        }
    }

    public void startSvgaAnimation(final HnBigGiftBean entity, final SVGAImageView mSVGAImage) {
        try {
            // A null entity or an empty URL is skipped and the next entry starts.
            if (entity == null || TextUtils.isEmpty(entity.getBigGiftUrl())) {
                if (mSVGAImage != null) {
                    mSVGAImage.stopAnimation(true);
                    mSVGAImage.clearAnimation();
                    mSVGAImage.clear();
                }
                nextAnim();
                return;
            }
            // The decode size is raised just before the load; the success callback, error callback
            // and catch block each restore the default.
            prepareHighQualitySvgaDecode();
            // The callbacks are Kotlin function types returning Unit, so the Java lambdas return
            // null.
            mDecrypt = SVGALoadUtilKt.loadSVGAWithSecret(entity.getBigGiftUrl(), videoItem -> {
                restoreDefaultSvgaDecodeSize();
                onResourceReadyEvent(mSVGAImage, entity, videoItem);
                return null;
            }, () -> {
                restoreDefaultSvgaDecodeSize();
                onParseError(mSVGAImage);
                return null;
            });
        } catch (Exception e) {
            restoreDefaultSvgaDecodeSize();
            if (mSVGAImage != null) {
                mSVGAImage.stopAnimation(true);
                mSVGAImage.clearAnimation();
                mSVGAImage.clear();
            }
            nextAnim();
        }
    }

    private void onParseError(SVGAImageView mSVGAImage) {
        if (mSVGAImage != null) {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.clear();
        }
        nextAnim();
    }

    private void prepareHighQualitySvgaDecode() {
        // A frame that is not yet laid out reports 0x0, so the display size (for example
        // 1080x2340) is used instead; if that is unavailable too, the parser size is left
        // unchanged.
        int targetWidth = mFrameMount != null ? mFrameMount.getWidth() : 0;
        int targetHeight = mFrameMount != null ? mFrameMount.getHeight() : 0;
        if ((targetWidth <= 0 || targetHeight <= 0) && mContext != null) {
            targetWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            targetHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        }
        if (targetWidth > 0 && targetHeight > 0) {
            SVGAParser.Companion.shareParser().setFrameSize(targetWidth, targetHeight);
        }
    }

    private void restoreDefaultSvgaDecodeSize() {
        SVGAParser.Companion.shareParser().setFrameSize(DEFAULT_SVGA_FRAME_WIDTH, DEFAULT_SVGA_FRAME_HEIGHT);
    }

    private void onResourceReadyEvent(SVGAImageView mSVGAImage, HnBigGiftBean entity, SVGAVideoEntity videoItem) {
        // When destroyed or without a context, the player is never started, so nothing calls
        // nextAnim for this entry.
        if (mSVGAImage == null || mContext == null || onDestory) {
            return;
        }
        // The first of seven listed name substrings that matches hides one named layer through
        // SVGADynamicEntity and draws through SVGADrawable; any other name, or an empty one, plays
        // the video item unchanged.
        if (!TextUtils.isEmpty(entity.getGiftName())) {
            if (entity.getGiftName().contains("骑士")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_1248");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (entity.getGiftName().contains("男爵")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_17");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (entity.getGiftName().contains("子爵")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_1319");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (entity.getGiftName().contains("伯爵")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_1602");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (entity.getGiftName().contains("侯爵")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_1857");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (entity.getGiftName().contains("公爵")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_2003");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (entity.getGiftName().contains("君王")) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setHidden(true, "psd_2277");
                mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            } else if (mSVGAImage != null) {
                mSVGAImage.setVideoItem(videoItem);
            }
        } else if (mSVGAImage != null) {
            mSVGAImage.setVideoItem(videoItem);
        }
        if (mSVGAImage != null) {
            mSVGAImage.startAnimation();
        }
    }

    /**
     * Synchronized so concurrent callers see one visibility check and queue update at a time; a
     * frame that is not VISIBLE means nothing is playing.
     */
    public synchronized void addMount(HnBigGiftBean entity) {
        if (Hawk.get("app_in_background", false)) {
            return;
        }
        if (mEnterData == null) {
            mEnterData = new ArrayList<>();
        }
        if (mFrameMount.getVisibility() != View.VISIBLE) {
            setEnterAnim(entity);
        } else {
            mEnterData.add(entity);
        }
    }

    /**
     * Empties the queue and the frame but leaves the manager usable; clearAllData also sets
     * onDestory, which stops nextAnim and onResourceReadyEvent.
     */
    public void clear() {
        if (mEnterData != null) {
            mEnterData.clear();
        }
        if (mFrameMount != null) {
            mFrameMount.removeAllViews();
            mFrameMount.setVisibility(View.GONE);
        }
    }

    public void clearAllData() {
        onDestory = true;
        if (mEnterData != null) {
            mEnterData.clear();
        }
        if (mFrameMount != null) {
            mFrameMount.removeAllViews();
            mFrameMount.setVisibility(View.GONE);
        }
    }

}
