/*
 * An avatar-frame view that inflates a layout holding a Fresco image view and an SVGA animation
 * view and shows at most one of them. loadUrl picks the path: it hides the whole view when both
 * inputs are empty, plays the SVGA when its URL ends in ".svga", and otherwise loads the static
 * image. The view's tag holds the SVGA URL that is currently loading or playing, so a repeated
 * loadSVGAUrl with the same URL does nothing. The Fresco loads, both clearFresco methods and
 * detaching set the tag back to null. isDetached, set by the attach and detach callbacks, stops a
 * late SVGA result from playing on a view that has left the window.
 */
package com.hn.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hn.library.R;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.utils.HnLogUtils;
import com.opensource.svgaplayer.SVGAImageView;

public class HnHeadWearContainerView extends FrameLayout {

    private FrescoImageView mIvHeadWear;
    private SVGAImageView mSVGAHeadWear;
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow; read only inside the
     * asynchronous SVGA success callback.
     */
    private boolean isDetached;

    public HnHeadWearContainerView(Context context) {
        super(context);
        init();
    }

    public HnHeadWearContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HnHeadWearContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children become children of this view and can be
        // found on this.
        LayoutInflater.from(getContext()).inflate(R.layout.view_head_wear_container, this, true);
        mIvHeadWear = findViewById(R.id.mIvWear);
        mSVGAHeadWear = findViewById(R.id.mSVGAWear);
    }

    /**
     * For example, ("a.png", "b.svga") plays b.svga; ("a.png", "b.gif") loads a.png through
     * Fresco; ("", "") hides the view. A non-empty SVGA string that does not end in ".svga" also
     * falls through to Fresco with the first argument, even if that argument is empty.
     */
    public void loadUrl(String user_frame_source, String user_avatar_frame_svga) {
        HnLogUtils.d("user_frame_source：" + user_frame_source + "，user_avatar_frame_svga：" + user_avatar_frame_svga);

        if (TextUtils.isEmpty(user_frame_source) && TextUtils.isEmpty(user_avatar_frame_svga)) {
            // INVISIBLE rather than GONE keeps the frame's layout space, so the layout around it
            // does not shift.
            setVisibility(View.INVISIBLE);
            setTag(null);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(user_avatar_frame_svga) && user_avatar_frame_svga.endsWith(".svga")) {
            loadSVGAUrl(user_avatar_frame_svga);
        } else {
            loadFrescoUrl(user_frame_source);
        }
    }

    public void loadFrescoUrl(String url) {
        setTag(null);
        mSVGAHeadWear.setVisibility(GONE);
        mIvHeadWear.setVisibility(View.VISIBLE);
        HnLogUtils.d("加载（PNG/GIF）头像边框：" + url);
        FrescoExtKt.setControllerHeadWear(mIvHeadWear, url);
    }

    public void loadFrescoRes(int res) {
        setTag(null);
        mSVGAHeadWear.setVisibility(GONE);
        mIvHeadWear.setVisibility(View.VISIBLE);
        HnLogUtils.d("加载（本地资源）头像边框：" + res);
        // A resource id of 0 clears the image directly instead of going through a Fresco
        // controller.
        if (res == 0) {
            mIvHeadWear.setImageResource(0);
        } else {
            FrescoExtKt.setControllerDefRes(mIvHeadWear, res);
        }
    }

    public FrescoImageView getIvHeadWear() {
        return mIvHeadWear;
    }

    /**
     * Works like clearFrescoUrl, but also calls Fresco's cache clearing for the image view and
     * passes true instead of false to stopAnimation.
     */
    public void clearFrescoCacheUrl() {
        FrescoExtKt.clearCacheUrl(mIvHeadWear);
        FrescoExtKt.setControllerNull(mIvHeadWear);
        if (mSVGAHeadWear != null) {
            mSVGAHeadWear.stopAnimation(true);
            mSVGAHeadWear.clear();
            mSVGAHeadWear.clearAnimation();
        }
        setTag(null);
    }

    public void clearFrescoUrl() {
        FrescoExtKt.setControllerNull(mIvHeadWear);
        if (mSVGAHeadWear != null) {
            mSVGAHeadWear.stopAnimation(false);
            mSVGAHeadWear.clear();
            mSVGAHeadWear.clearAnimation();
        }
        setTag(null);
    }

    public void loadSVGAUrl(String url) {
        // url must be non-null, since equals is called on it. When the URL matches the tag, the
        // same animation is already loading or playing, so it is not restarted.
        if (url.equals(getTag())) {
            return;
        }

        mIvHeadWear.setVisibility(GONE);
        mSVGAHeadWear.setVisibility(VISIBLE);

        // The tag is set before the asynchronous load starts, so a second call during the download
        // is ignored. The failure callback does nothing, which leaves the tag set, so the same URL
        // is not retried until something resets the tag.
        setTag(url);
        HnLogUtils.d("加载（SVGA）格式头像边框：" + url);
        if (!TextUtils.isEmpty(url)) {
            SVGAUtilKt.loadSVGAFromUrl(url, hnSVGAEntity -> {
                // A result arriving after the view left the window is dropped. The flag is set
                // back to false when the view is attached again.
                if (!isDetached) {
                    mSVGAHeadWear.setVideoItem(hnSVGAEntity);
                    mSVGAHeadWear.startAnimation();
                }
                return null;
            }, () -> {
                return null;
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the tag means that, after the view is attached again, the same URL is loaded
        // again instead of being skipped by the check in loadSVGAUrl.
        setTag(null);
        isDetached = true;
        if (mSVGAHeadWear != null) {
            mSVGAHeadWear.clear();
            mSVGAHeadWear.stopAnimation(true);
            mSVGAHeadWear.clearAnimation();
        }
    }

    public void startAnim() {
        // Acts only while the SVGA view is visible, that is, when the SVGA path was the last one
        // chosen.
        if (mSVGAHeadWear != null && mSVGAHeadWear.getVisibility() == VISIBLE) {
            mSVGAHeadWear.startAnimation();
        }
    }

    public void stopAnim() {
        if (mSVGAHeadWear != null && mSVGAHeadWear.getVisibility() == VISIBLE) {
            mSVGAHeadWear.stopAnimation();
        }
    }

    public void stopAndClearAnim() {
        if (mSVGAHeadWear != null && mSVGAHeadWear.getVisibility() == VISIBLE) {
            mSVGAHeadWear.stopAnimation(true);
            mSVGAHeadWear.clear();
            mSVGAHeadWear.clearAnimation();
            // Once the SVGA view is hidden, startAnim and stopAnim do nothing until loadSVGAUrl
            // makes it visible again.
            mSVGAHeadWear.setVisibility(GONE);
        }
    }
}
