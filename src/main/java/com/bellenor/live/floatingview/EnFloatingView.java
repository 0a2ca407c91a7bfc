/*
 * Small floating room window built on FloatingMagnetView. The one-argument constructor inflates
 * float_room_samll and binds the cover, sound and close views. The three-argument one inflates a
 * caller's layout and hands it to a callback, leaving those fields null, which is why every later
 * use checks them. setRoomBean stores the room id in the inherited mRoomId, loads the cover,
 * reports the current sound state and wires the close and sound buttons to mOnFloatClickListener.
 * Sound on or off lives in the preference ROOM_SOUND_OPEN, default true, so all instances share
 * it.
 */
package com.bellenor.live.floatingview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.bean.HnRoomFloatBean;
import com.bellenor.live.R;

public class EnFloatingView extends FloatingMagnetView {

    private FrescoImageView mIvHead;
    private ImageView mIvOpenSound;
    private ImageView mIvClose;
    private View mViewClick;

    public EnFloatingView(Context context) {
        super(context);
        inflate(context, R.layout.float_room_samll, this);
        mIvHead = findViewById(R.id.mIvHead);
        mIvOpenSound = findViewById(R.id.mIvOpenSound);
        mIvClose = findViewById(R.id.mIvClose);
        mViewClick = findViewById(R.id.mViewClick);
    }

    public EnFloatingView(Context context, int layout, OnFloatingViewCallback onFloatingViewCallback) {
        super(context);
        // With this as the root, inflate attaches the layout and returns this container, not the
        // layout's own top view.
        View view = inflate(context, layout, this);
        if (onFloatingViewCallback != null)
            onFloatingViewCallback.onCallBack(view);
    }

    public void setRoomBean(HnRoomFloatBean bean) {
        mRoomId = bean.getRoomId();
        if (mIvHead != null)
            FrescoExtKt.setControllerDefStatic(mIvHead, bean.getRoomCover());
        // Reports the stored sound state right away, so the float click listener must be set
        // before this call to receive the initial value.
        setSoundState();
        if (mIvClose != null)
            mIvClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFloatClickListener != null)
                        mOnFloatClickListener.onClickCloseFloat(mRoomId);
                }
            });
        if (mIvOpenSound != null)
            mIvOpenSound.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the stored flag; because the default is true, the first tap on a fresh
                    // install turns sound off.
                    if (HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true)) {
                        HnPrefUtils.setBoolean("ROOM_SOUND_OPEN", false);
                    } else {
                        HnPrefUtils.setBoolean("ROOM_SOUND_OPEN", true);
                    }
                    setSoundState();
                }
            });
    }

    private void setSoundState() {
        if (mIvOpenSound == null) {
            return;
        }
        // The button is selected while sound is on, and onClickOpenMute receives true in that same
        // case.
        mIvOpenSound.setSelected(HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true));
        if (HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true)) {
            setOtherMuteState(true);
        } else {
            setOtherMuteState(false);
        }
    }

    private void setOtherMuteState(boolean isOpenSound) {
        if (mOnFloatClickListener != null) {
            mOnFloatClickListener.onClickOpenMute(isOpenSound);
        }
    }
}
