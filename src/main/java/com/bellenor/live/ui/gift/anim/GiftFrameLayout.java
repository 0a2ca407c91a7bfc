/*
 * One combo banner slot. show builds a fresh LPGiftView from an AnimMessage snapshot of the gift,
 * refresh pushes a grown combo count into that message, and hide drops the gift, message and
 * banner together. The slot counts as busy exactly while mGift is non-null, which
 * GiftAnimationControl reads through isShowing.
 */
package com.bellenor.live.ui.gift.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bellenor.live.R;
import com.bellenor.live.ui.gift.anim.box.AnimMessage;
import com.bellenor.live.ui.gift.anim.box.LPGiftView;

/**
 * 连击礼物条：一条连击横幅 {@link LPGiftView}（送礼人、收礼人、礼物与连击数），同一连击再送时数字接着增加
 */
public class GiftFrameLayout extends FrameLayout {

    private GiftModel mGift;
    private AnimMessage mMessage;
    private LPGiftView mBanner;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // Clears any banner left from a previous gift, so only one LPGiftView is ever a child.
        removeAllViews();
        mMessage = new AnimMessage(gift.getSendUserName(), gift.getSendUserPic(), gift.getOtherName(),
                gift.getGiftName(), gift.getGiftPic(), gift.getGiftCuont());
        mBanner = new LPGiftView(getContext(), mMessage);
        addView(mBanner);
        setVisibility(View.VISIBLE);
    }

    void refresh() {
        if (mGift == null || mMessage == null) {
            return;
        }
        // While the combo animation is still running, only this count changes and no restart is
        // made.
        mMessage.setGiftNum(mGift.getGiftCuont());
        // 连击数字已经停下：从已显示的数字接着往上加
        if (mMessage.isComboAnimationOver()) {
            mMessage.setComboAnimationOver(false);
            View giftNum = mBanner.findViewById(R.id.giftNum);
            // The giftNum view's tag holds an Integer; it is lowered by one before startComboAnim
            // runs again.
            giftNum.setTag((Integer) giftNum.getTag() - 1);
            mBanner.startComboAnim(giftNum);
        }
    }

    void hide() {
        mGift = null;
        mMessage = null;
        mBanner = null;
        removeAllViews();
        setVisibility(View.GONE);
    }

    /** 横幅的内容："送礼人 送给 收礼人 礼物 x连击数" */
    public CharSequence getText() {
        return mGift == null ? "" : mGift.getSendUserName() + " 送给 " + mGift.getOtherName() + " " + mGift.getGiftName() + " x" + mGift.getGiftCuont();
    }
}
