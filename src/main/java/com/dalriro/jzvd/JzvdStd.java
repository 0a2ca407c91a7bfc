/*
 * Builds its child views in code: a full-size SimpleDraweeView for the picture and a centred play
 * button on top of it. Clicking the button calls startVideo. Both startVideo and reset refresh the
 * button, so it is hidden only while the state is STATE_PLAYING.
 */
package com.dalriro.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Standard player: a poster image filling the view and a centred start button that starts the
 * video and hides itself while playing.
 */
public class JzvdStd extends Jzvd {

    public SimpleDraweeView thumbImageView;
    public ImageView posterImageView;
    public ImageView startButton;

    public JzvdStd(Context context) {
        super(context);
        init(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageView = new SimpleDraweeView(context);
        // Both fields refer to the same view, so an image set through either one appears in the
        // same place.
        posterImageView = thumbImageView;
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // startButton is created here and read by updateStartButton, so startVideo and reset work
        // only after init has run.
        startButton.setOnClickListener(v -> startVideo());
    }

    @Override
    public void startVideo() {
        super.startVideo();
        updateStartButton();
    }

    @Override
    public void reset() {
        super.reset();
        updateStartButton();
    }

    private void updateStartButton() {
        // For example, when another player starts, this one is reset to STATE_NORMAL and its
        // button shows again.
        startButton.setVisibility(state == STATE_PLAYING ? GONE : VISIBLE);
    }
}
