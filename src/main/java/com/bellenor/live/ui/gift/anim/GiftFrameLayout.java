package com.bellenor.live.ui.gift.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 连击礼物条：显示"送礼人 送给 收礼人 礼物 xN"
 */
public class GiftFrameLayout extends FrameLayout {

    private final TextView mTvGift;
    private GiftModel mGift;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvGift = new TextView(context);
        addView(mTvGift);
        setVisibility(View.GONE);
    }

    public GiftModel getGift() {
        return mGift;
    }

    public boolean isShowing() {
        return mGift != null;
    }

    void show(GiftModel gift) {
        mGift = gift;
        refresh();
        setVisibility(View.VISIBLE);
    }

    void refresh() {
        if (mGift != null) {
            mTvGift.setText(mGift.getSendUserName() + " 送给 " + mGift.getOtherName() + " " + mGift.getGiftName() + " x" + mGift.getGiftCuont());
        }
    }

    void hide() {
        mGift = null;
        setVisibility(View.GONE);
    }

    public CharSequence getText() {
        return mTvGift.getText();
    }
}
