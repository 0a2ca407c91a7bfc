/*
 * Builds one gift banner row: it inflates the item layout, fills in the receiver, sender, gift
 * label, avatar and gift image from an AnimMessage, and then slides the row in. When the slide-in
 * ends, the count text starts a chain of scale pulses in startComboAnim, and each pulse raises a
 * counter held in the count view's tag until it passes the message's gift count. The message is
 * kept as this view's tag, and its update time is refreshed when the row starts and after every
 * pulse. When the count is done, the message's combo flag is set.
 */
package com.bellenor.live.ui.gift.anim.box;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.bellenor.live.R;

/**
 * 单个item礼物动画
 */
public class LPGiftView extends RelativeLayout{
    // 开始动画
    private TranslateAnimation mGiftLayoutInAnim;
    // 图片入场动画
    private ScaleAnimation mIconScaleAnim;
    // 送礼着出场动画
    private TranslateAnimation mUserNameIn;
    // 礼物名字出场动画
    private TranslateAnimation mGiftNameIn;
    // 连击显示
    private ImageView xCommbo2;
    // 礼物图片
    private FrescoImageView ivgift;
    /**
     * Null for the two inflation constructors, so only rows built from a message get texts and
     * animation.
     */
    private AnimMessage mAnimMessage;

    public LPGiftView(Context context, AnimMessage animMessage) {
        super(context);
        // Must be assigned before init(), because init() reads it to decide whether to bind and
        // animate.
        mAnimMessage = animMessage;
        init();
    }

    public LPGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LPGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //获得资源文件
        mGiftLayoutInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_gift_in);
        mIconScaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_icon_scale);
        mUserNameIn = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_username_in);
        mGiftNameIn = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_giftname_in);
        //获得新增item布局文件
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated views to this layout, so the findViewById
        // calls below search this row.
        inflater.inflate(R.layout.lp_item_gift_animal, this);
        // WRAP_CONTENT LinearLayout params, so the row sizes to its content inside a LinearLayout
        // parent.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得控件
        final TextView giftNum = (TextView) findViewById(R.id.giftNum);
        TextView sendUser = (TextView) findViewById(R.id.send_user);
        TextView giftName = (TextView) findViewById(R.id.gift_name);
        TextView toUserName = (TextView) findViewById(R.id.toUserName);
        xCommbo2 = (ImageView) findViewById(R.id.xCommbo2);
        final RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        FrescoImageView userIcon = (FrescoImageView) findViewById(R.id.user_icon);
        ivgift = (FrescoImageView) findViewById(R.id.ivgift);
        // Inflated from a layout there is no message yet: the item stays as laid out, without
        // texts or animation.
        if (mAnimMessage == null) {
            return;
        }
        //赋值
        toUserName.setText(mAnimMessage.getToUserName());
        giftName.setText(String.format(getContext().getResources().getString(R.string.gift_tip), mAnimMessage.getGiftName()));
        sendUser.setText(mAnimMessage.getUserName());
        //赋值图片
        FrescoExtKt.setControllerDefUrlNoPlace(userIcon, mAnimMessage.getHeadUrl());
        FrescoExtKt.setControllerDefUrlNoPlace(ivgift, mAnimMessage.getGiftLogo());
        //执行动画
        userIcon.startAnimation(mIconScaleAnim);
        //启动整体Item进入动画，完成以后开始数字变化动画
        //定数
        giftNum.setTag(1);//数字
        // The preference value is multiplied by 1000 and added to the clock, so it is read as an
        // offset in seconds; with the default 0 this is the plain current time in milliseconds.
        mAnimMessage.setUpdateTime(System.currentTimeMillis()+ HnPrefUtils.getLong("calibrationtime",0L)*1000);//时间更新
        // The combo listener later reads the message back through getTag() rather than the field.
        this.setTag(mAnimMessage);//更新数据
        mGiftLayoutInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //开始数字变化动画
                giftNum.setVisibility(VISIBLE);
                // The tag is still 1 here, so the first frame shows the digit image for 1.
                giftNum.setText(getSpannableString(giftNum.getTag() + ""));
                startComboAnim(giftNum);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the chain: slide-in, then the first pulse from the listener above.
        parent.startAnimation(mGiftLayoutInAnim);
    }

    /**
     * 数字缩放连击动画，逐次递增直到达到礼物数量
     */
    public void startComboAnim(final View giftNum) {
        // One 300 ms overshoot pulse from 1.8x to 1.0x; it calls itself again when it ends.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(giftNum, "scaleX", 1.8f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(giftNum, "scaleY", 1.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same clock plus offset rule as in init(), refreshed after each pulse.
                long updateTime = System.currentTimeMillis()+HnPrefUtils.getLong("calibrationtime",0L)*1000;
                ((AnimMessage) (LPGiftView.this.getTag())).setUpdateTime(updateTime);//时间更新
                // The badge stays hidden after the first pulse and shows from the second on. For a
                // gift count of 3: tag 1 ends with the badge hidden and becomes 2, which shows
                // "2". Tag 2 ends with the badge shown and shows "3". Tag 3 becomes 4, which is
                // more than 3, so the combo flag is set.
                if ((Integer) giftNum.getTag() > 1) {
                    xCommbo2.setVisibility(View.VISIBLE);
                } else {
                    xCommbo2.setVisibility(View.GONE);
                }
                giftNum.setTag((Integer) giftNum.getTag() + 1);
                // Compares against the message's gift count; a count of 0 or 1 stops after the
                // first pulse.
                if ((Integer) giftNum.getTag() <= ((AnimMessage) (LPGiftView.this.getTag())).getGiftNum()) {
                    ((TextView) giftNum).setText(getSpannableString(giftNum.getTag() + ""));
                    startComboAnim(giftNum);
                } else {
                    ((AnimMessage) (LPGiftView.this.getTag())).setComboAnimationOver(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Replaces each character with an ImageSpan of the drawable named "commbo_" plus its numeric
     * value, so "12" uses commbo_1 and commbo_2.
     */
    private SpannableString getSpannableString(String num) {
        SpannableString numSpan = new SpannableString(num);
        for (int i = 0; i < num.length(); i++) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), getResources().getIdentifier("commbo_" + Character.getNumericValue(num.charAt(i)), "drawable", HnUtils.getPackageName()));
            // Bounds are in pixels, so every digit image is drawn 42 by 60 whatever its own size.
            drawable.setBounds(0, 0, 42, 60);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            numSpan.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return numSpan;
    }


}
