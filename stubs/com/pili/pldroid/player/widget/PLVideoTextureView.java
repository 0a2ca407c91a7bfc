// Stand-in for the Qiniu PLDroidPlayer SDK (jar + native libs from GitHub, not on Maven): only the
// members this app calls. There is no decoder in this build: the view keeps the path and the
// play/pause state the caller sets and shows nothing (an empty FrameLayout).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;

public class PLVideoTextureView extends FrameLayout {
    private int mAspectRatio;
    private AVOptions mOptions;
    private boolean mLooping;
    private String mVideoPath;
    private boolean mPlaying;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        mPlaying = false;
    }

    /** Marks playback as started; nothing is decoded or drawn. */
    public void start() {
        mPlaying = mVideoPath != null;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stopPlayback() {
        mPlaying = false;
        mVideoPath = null;
    }
}
