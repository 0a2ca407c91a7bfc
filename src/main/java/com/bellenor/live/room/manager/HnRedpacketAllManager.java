/*
 * Shows server-wide red packet notices one at a time in a horizontal banner. It chains three view
 * animations: slide in, hold (with a shake of the packet icon and a pulse of the star), and slide
 * out. Each animation's end listener starts the next one. The end of the slide-out calls next(),
 * which hides the banner and plays the oldest queued notice. addData plays a notice at once when
 * the banner is hidden and queues it otherwise, so the banner's visibility marks whether a notice
 * is playing. clearAllData sets a flag that every step checks, which stops the chain. Use the
 * two-argument constructor; addData reads the banner view that only it sets.
 */
package com.bellenor.live.room.manager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全站红包通告动画 管理类
 */
public class HnRedpacketAllManager {

    private HorizontalScrollView mHScrollRedpacket;//主界面
    private LinearLayout mLlRedpacket;
    private ImageView mIvRedPacket , mIvStar;
    private Animation highLevelEntenerAnima, highLevelEntenerAnima2, highLevelExitAnima;
    /**
     * Waiting notices, taken from index 0 first, so they play in arrival order.
     */
    private List<HnRoomImMsgEntity.DataBean> mEnterData;
    /**
     * Set by clearAllData; once true, no further animation or notice is started.
     */
    private boolean onDestory = false;
    private SpannableString mSpannableString;
    private Context mContext;

    public HnRedpacketAllManager() {
    }

    public HnRedpacketAllManager(HorizontalScrollView roomRedPacket, Context context) {
        mContext = context;
        mHScrollRedpacket = roomRedPacket ;
        mLlRedpacket = roomRedPacket.findViewById(R.id.mLlRedpacketComing);
        mIvRedPacket = roomRedPacket.findViewById(R.id.mIvRedPacket);
        mIvStar = roomRedPacket.findViewById(R.id.mIvStar);

        onDestory = false;
        //第一步 进入动画
        highLevelEntenerAnima = AnimationUtils.loadAnimation(context, R.anim.enter_to_right);
        // Fill-after keeps the slid-in position, so the banner does not jump back before the hold
        // animation starts.
        highLevelEntenerAnima.setFillAfter(true);
        highLevelEntenerAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mContext==null){
                    return;
                }
                if (onDestory) {//已销毁则不再执行下一个动画
                    return;
                }
                if (null != mLlRedpacket) {
                    // The hold animation field is assigned after this listener is created, but it
                    // is read only when the slide-in ends, by which time it is set.
                    mLlRedpacket.startAnimation(highLevelEntenerAnima2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //第一点五步 进入后的停留动画
        highLevelEntenerAnima2 = AnimationUtils.loadAnimation(context, R.anim.enter_to_right2);
        highLevelEntenerAnima2.setFillAfter(true);
        highLevelEntenerAnima2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The shake and star pulse run alongside the hold animation, each lasting 600 ms.
                startShakeAnimation(mIvRedPacket);
                startStarAnimation(mIvStar);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mContext==null){
                    return;
                }
                if (onDestory) {//已销毁则不再执行下一个动画
                    return;
                }
                if (null != mLlRedpacket) {
                    mLlRedpacket.startAnimation(highLevelExitAnima);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //第二步 离开动画
        highLevelExitAnima = AnimationUtils.loadAnimation(context, R.anim.hide_to_left);
        highLevelExitAnima.setFillAfter(true);
        highLevelExitAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // next() applies the destroyed and context checks itself, so this listener needs
                // none.
                next();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 这个是数据的操作和刷新
     */
    private void next() {
        if (onDestory) {//已销毁则不再执行下一个动画
            return;
        }
        if (mContext==null){
            return;
        }
        if (null != mLlRedpacket) {
            mLlRedpacket.setVisibility(View.GONE);
            mHScrollRedpacket.setVisibility(View.GONE);
            if (mHScrollRedpacket.getVisibility() == View.VISIBLE) {
                return;
            }
            // Removes the head of the queue before playing it, so each notice is shown once.
            if (mEnterData != null && mEnterData.size() > 0) {
                HnRoomImMsgEntity.DataBean enterUserEntity = mEnterData.get(0);
                mEnterData.remove(0);
                setAnim(enterUserEntity);
            }
        }
    }

    /**
     * 设置动画
     */
    private void setAnim(HnRoomImMsgEntity.DataBean enterUserEntity) {
        // Does nothing after clearAllData or without views, so notices added after leaving the
        // room are not shown.
        if (null != mLlRedpacket&&mContext!=null&&!onDestory) {
            try {
                // Builds text of the form nickname + " 在【" + room name + "】发了一个红包".
                mSpannableString = new SpannableString(enterUserEntity.getFuser().getUser_nicknameLength()+
                        " 在【"+enterUserEntity.getRoomNameLength()+"】发了一个红包");

                // Colours only the nickname yellow; for the nickname "Amy" the span covers
                // characters 0 to 3.
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF00")), 0,
                        enterUserEntity.getFuser().getUser_nicknameLength().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView redpacketName = mLlRedpacket.findViewById(R.id.mTvAllRedpacketName);
                redpacketName.setText(mSpannableString);
                mHScrollRedpacket.setVisibility(View.VISIBLE);
                mLlRedpacket.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
            mLlRedpacket.startAnimation(highLevelEntenerAnima);
        }
    }

    /**
     * 加入数据源
     */
    public synchronized void addData(HnRoomImMsgEntity.DataBean enterUserEntity) {
        if(mEnterData==null){
            mEnterData = new ArrayList<HnRoomImMsgEntity.DataBean>();
        }
        // A visible banner means a notice is playing; its slide-out will later pull this one from
        // the queue.
        if (mHScrollRedpacket.getVisibility() != View.VISIBLE) {
            setAnim(enterUserEntity);
        } else {
            mEnterData.add(enterUserEntity);
        }
    }

    public void clearAllData() {
        // Set first, so any animation end that fires during the cancels below stops the chain.
        onDestory = true;//用户退出房间下一个动画就不用显示在控件上了  因为退出房间了
        if (null != highLevelEntenerAnima) {
            highLevelEntenerAnima.cancel();
        }
        if (null != highLevelEntenerAnima2) {
            highLevelEntenerAnima2.cancel();
        }
        if (null != highLevelExitAnima) {
            highLevelExitAnima.cancel();
        }
        // Cleared after cancelling; setAnim checks the destroyed flag first, so these null fields
        // are not used again.
        highLevelEntenerAnima = null;
        highLevelEntenerAnima2 = null;
        highLevelExitAnima = null;
        //退出房间
        if (mLlRedpacket != null) {
            mLlRedpacket.clearAnimation();
        }
        //清除数据源，避免内存泄露
        if (mEnterData != null) {
            mEnterData.clear();
        }
    }

    // 创建摇晃动画
    private void startShakeAnimation(View view) {
        // Rotates 0 to 18 to -18 and back to 0 degrees, once, over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 18f, -18f, 0.0f);
        animator.setDuration(600);
        animator.setRepeatCount(0);
        animator.start();
    }

    private void startStarAnimation(View view) {

        // Both axes scale 1 to 1.8 to 0.8 to 1 together, so the star pulses evenly.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.8f, 0.8f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.8f, 0.8f, 1f);

        scaleXAnimator.setDuration(600);
        scaleYAnimator.setDuration(600);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();


    }
}
