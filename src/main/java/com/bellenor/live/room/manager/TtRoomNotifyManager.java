/*
 * Queues room notifications and plays them one at a time as sliding banners inside a single frame.
 * addRoomNotify either fills the frame at once through setEnterAnim or appends the item to a list
 * while a banner is on screen; the frame's visibility serves as the busy marker. setEnterAnim
 * inflates a layout chosen by notify type, fills its text and images, makes the frame visible and
 * starts the show animation. That animation's end listener waits 1100 ms before starting the hide
 * animation, whose end calls nextAnim to clear the frame and take the next queued item.
 * clearAllData sets a shared stop flag that these steps check.
 */
package com.bellenor.live.room.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.orhanobut.hawk.Hawk;
import com.solnetix.cheng.extra.base.NotifyParamModel;
import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnRoomNotifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内飘屏动画管理类
 */
public class TtRoomNotifyManager {
    // 房间内飘屏动画需要父控件
    private FrameLayout mFrameNotify;

    /**
     * Waiting notifications, created lazily by addRoomNotify; index 0 is the next one shown, so
     * items play in arrival order.
     */
    private List<HnRoomNotifyBean> mEnterData;

    /**
     * Built once in the two-argument constructor and reused by every banner; clearAllData cancels
     * and nulls both.
     */
    private Animation showAnima;
    private Animation hideAnima;

    private Context mContext;

    /**
     * Text put in place of the %notify_title% placeholder in egg messages, and also passed to
     * generateEggSp so that it is colored.
     */
    private String noticeTitle = "官方公告：";

    /**
     * Stop flag set only by clearAllData; the show listener, the delayed hide and nextAnim check
     * it, so no further banner starts once it is set.
     */
    private boolean onDestory = false;

    /**
     * Image getter for the scroll notice, kept in a field while its Glide callbacks are pending.
     */
    private Html.ImageGetter imageGetter;

    /**
     * Leaves the frame, context and animations unset; nextAnim and setEnterAnim return early while
     * the frame or context is null.
     */
    public TtRoomNotifyManager() {
        onDestory = false;
    }

    /**
     * Builds the two animations once; their listeners form the loop show, wait, hide, next item,
     * so every banner shown through this manager reuses the same objects.
     */
    public TtRoomNotifyManager(final FrameLayout mFrameNotify, final Context mContext) {
        this.mContext = mContext;
        this.mFrameNotify = mFrameNotify;
        this.onDestory = false;
        // Starts offset to the right by three times the value HnSystemUtils.getScreenDpWidth
        // returns (TranslateAnimation takes these as pixels) and slides to the laid-out position
        // in 200 ms; fill-after keeps the end position.
        showAnima = new TranslateAnimation(3 * HnSystemUtils.getScreenDpWidth(mContext), 0, 0, 0);
        showAnima.setDuration(200);
        showAnima.setFillAfter(true);
        showAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Keeps the banner on screen 1100 ms before sliding it out, so with both 200 ms slides
            // one banner takes about 1500 ms in total.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mContext == null) {
                    return;
                }
                if (onDestory){
                    return;
                }
                if (mFrameNotify != null) {
                    mFrameNotify.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The context and stop flag are checked again because clearAllData may
                            // run during the 1100 ms delay.
                            if (mContext == null) {
                                return;
                            }
                            if (onDestory){
                                return;
                            }
                            if (mFrameNotify != null) {
                                mFrameNotify.startAnimation(hideAnima);
                            }
                        }
                    }, 1100);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Slides out to the left by five times the same width value, also in 200 ms.
        hideAnima = new TranslateAnimation(0, -5 * HnSystemUtils.getScreenDpWidth(mContext), 0, 0);
        hideAnima.setDuration(200);
        hideAnima.setFillAfter(true);
        hideAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The end of the hide slide is the only place that advances the queue after a banner
            // has played through.
            @Override
            public void onAnimationEnd(Animation animation) {
                nextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 下一个动画
     */
    private void nextAnim() {
        // Called when the hide slide ends and when setEnterAnim fails; it resets the frame and
        // starts the head of the queue if there is one.
        if (onDestory){
            return;
        }
        if (mContext == null) {
            return;
        }
        if (mFrameNotify == null) {
            return;
        }
        // Clearing the animation drops the fill-after offset left by the hide slide, and INVISIBLE
        // marks the frame as free, so addRoomNotify will show a new item directly instead of
        // queuing it.
        mFrameNotify.clearAnimation();
        mFrameNotify.setVisibility(View.INVISIBLE);
        mFrameNotify.removeAllViews();
        // The visibility was just set to INVISIBLE, so this branch runs whenever the frame exists;
        // with an empty queue the frame simply stays hidden and empty.
        if (mFrameNotify.getVisibility() != View.VISIBLE) {
            if (mEnterData != null && mEnterData.size() > 0) {
                // The head is removed before it is shown, so if setEnterAnim fails, its call to
                // nextAnim takes the following item rather than this one again.
                HnRoomNotifyBean bean = mEnterData.get(0);
                mEnterData.remove(0);
                setEnterAnim(bean);
            }
        }
    }

    /**
     * 按通知类型填充飘屏内容并播放显示动画
     */
    private void setEnterAnim(HnRoomNotifyBean bean) {
        // Returns without touching the queue when the frame or context is missing. Everything else
        // runs inside one try, and any exception goes to nextAnim, so a bad item is dropped
        // instead of stalling the queue.
        if (mFrameNotify == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        try {
            if (mFrameNotify.getChildCount() != 0) {
                mFrameNotify.removeAllViews();
            }
            if (mFrameNotify.getLayoutParams() != null) {
                // The cast requires the frame's layout params to be RelativeLayout params;
                // otherwise it throws and the catch moves on. Gift banners sit 20 dp from the top,
                // all other types 30 dp.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameNotify.getLayoutParams();
                if ("giftAllRoom".equals(bean.getNotifyType())) {
                    layoutParams.topMargin = HnUtils.dip2px(mFrameNotify.getContext(), 20);
                } else {
                    layoutParams.topMargin = HnUtils.dip2px(mFrameNotify.getContext(), 30);
                }
                mFrameNotify.setLayoutParams(layoutParams);
            }
            View view;
            TextView mTvSendGiftNum;
            // A null notify type throws here and is handled by the catch like any other failure; a
            // type matching no case adds no view and starts no animation.
            switch (bean.getNotifyType()) {
                case "giftAllRoom":
                    view = LayoutInflater.from(mContext).inflate(R.layout.room_anim_gift_all_room, null);
                    mFrameNotify.addView(view);

                    FrescoExtKt.setControllerOriginal((FrescoImageView) (view.findViewById(R.id.mIvSendGiftLogo)), bean.getGiftIcon());
                    QMUISpanTouchFixTextView sendInfo = view.findViewById(R.id.qtvSendInfo);
                    sendInfo.setSelected(true);
                    // The seven leading spaces shift the text to the right inside its view.
                    // Example: sender A, receiver B, gift Rose, number 3 gives seven spaces, A对B,
                    // the send text, then ，壕刷Rosex3.
                    sendInfo.setText("       " + bean.getUserName() + "对" + bean.getOtherUserName() + bean.getSend_gift_text() + "，壕刷" + bean.getGiftName() +
                            "x" + bean.getGiftNumber());
                    mTvSendGiftNum = (TextView)view.findViewById(R.id.mTvSendGiftNum);
                    mTvSendGiftNum.setText("x" + bean.getGiftNumber());

                    // 设置指定的字体
                    mTvSendGiftNum.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(),"fonts/DIN_Alternate_Bold.ttf"));

                    // Becoming VISIBLE is what makes later addRoomNotify calls queue their items
                    // instead of replacing this banner.
                    mFrameNotify.setVisibility(View.VISIBLE);
                    mFrameNotify.startAnimation(showAnima);
                    break;
                case "boxGiftRoom":
                    view = LayoutInflater.from(mContext).inflate(R.layout.room_anim_box_open_gift, null);
                    mFrameNotify.addView(view);

                    FrescoExtKt.setControllerDefUrlNoPlace((FrescoImageView) (view.findViewById(R.id.mIvUserHead)), bean.getUserAvatar());
                    FrescoExtKt.setControllerOriginal((FrescoImageView) (view.findViewById(R.id.mIvSendGiftLogo)), bean.getGiftIcon());
                    FrescoExtKt.setControllerDefUrlNoPlace((FrescoImageView) (view.findViewById(R.id.mIvBoxLogo)), bean.getBoxIcon(), 50.0F);

                    ((TextView) view.findViewById(R.id.mTvSendGiftNum)).setText("x" + bean.getGiftNumber());
                    ((TextView) view.findViewById(R.id.mTvBoxNumber)).setText("");

                    QMUISpanTouchFixTextView qtvSendInfo = view.findViewById(R.id.qtvSendInfo);

                    // Both names come from the same bean fields used to build the text, so each
                    // lookup in generateEggSp finds a match; only the first occurrence of each
                    // name is colored.
                    qtvSendInfo.setText(generateEggSp(bean.getUserName() + "送给" + bean.getOtherUserName(), bean.getUserName(), bean.getOtherUserName()));

                    mFrameNotify.setVisibility(View.VISIBLE);
                    mFrameNotify.startAnimation(showAnima);
                    break;
                case "eggAllRoom":
                case "eggSingleRoom":
                    view = LayoutInflater.from(mContext).inflate(R.layout.room_anim_egg, null);
                    mFrameNotify.addView(view);

                    QMUISpanTouchFixTextView qtvInfo = view.findViewById(R.id.qtvSendInfo);
                    qtvInfo.setSelected(true);
                    // 替换消息模板中的占位符
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        // Each replace swaps every occurrence and writes the result back into the
                        // bean. Example: %notify_title%%nickname% won %gift_name% with user Ann
                        // and gift Rose becomes 官方公告：Ann won Rose.
                        if (bean.getMsg().contains("%notify_title%")) {
                            bean.setMsg(bean.getMsg().replace("%notify_title%", noticeTitle));
                        }
                        if (bean.getMsg().contains("%nickname%")) {
                            bean.setMsg(bean.getMsg().replace("%nickname%", bean.getUserName()));
                        }
                        if (bean.getMsg().contains("%coin_value%")) {
                            bean.setMsg(bean.getMsg().replace("%coin_value%", bean.getGiftCoin()));
                        }
                        if (bean.getMsg().contains("%coin_name%")) {
                            bean.setMsg(bean.getMsg().replace("%coin_name%", HnAppConfigUtil.getCoinName()));
                        }
                        if (bean.getMsg().contains("%gift_name%")) {
                            bean.setMsg(bean.getMsg().replace("%gift_name%", bean.getGiftName()));
                        }
                        // The same values used for substitution are passed so that each one
                        // present in the text gets colored; this overload skips any value it
                        // cannot find.
                        qtvInfo.setText(generateEggSp(bean.getMsg(), noticeTitle, bean.getUserName(),
                                bean.getGiftCoin(), HnAppConfigUtil.getCoinName(), bean.getGiftName()));
                    }

                    // The icon and count are set even when the message is empty and the text was
                    // left unset.
                    FrescoExtKt.setControllerDefUrl((FrescoImageView) (view.findViewById(R.id.mIvEggGiftLogo)), bean.getGiftIcon());
                    ((TextView) view.findViewById(R.id.mTvEggGiftNum)).setText("x" + bean.getGiftNumber());

                    mFrameNotify.setVisibility(View.VISIBLE);
                    mFrameNotify.startAnimation(showAnima);
                    break;
                case "TreasureChest":
                    View treasurChestView = LayoutInflater.from(mContext).inflate(R.layout.room_anim_treasure_chest, null);
                    mFrameNotify.addView(treasurChestView);

                    QMUISpanTouchFixTextView qtvTreasurChestInfo = treasurChestView.findViewById(R.id.qtvSendInfo);
                    qtvTreasurChestInfo.setSelected(true);
                    // The quote marks are part of the pieces passed for coloring, so they match
                    // the text exactly. Example: sender A, receiver B, chest Box, gift Rose,
                    // number 2 gives “A”送给“B”[Box]，许愿成功 获得[RoseX2], with “A” and “B” colored.
                    qtvTreasurChestInfo.setText(generateEggSp("“" + bean.getUserName() +"”送给“" + bean.getOtherUserName() +"”[" + bean.getTreasureName() + "]，许愿成功 获得[" + bean.getGiftName() + "X" + bean.getGiftNumber() + "]",
                            "“" + bean.getUserName() +"”", "“" + bean.getOtherUserName() + "”" ));


                    FrescoExtKt.setControllerDefUrl((FrescoImageView) (treasurChestView.findViewById(R.id.mIvEggGiftLogo)), bean.getGiftIcon());
                    ((TextView) treasurChestView.findViewById(R.id.mTvEggGiftNum)).setText("x" + bean.getGiftNumber());

                    mFrameNotify.setVisibility(View.VISIBLE);
                    mFrameNotify.startAnimation(showAnima);
                    break;
                case "Notify_GameReward":
                    View mRewardView = LayoutInflater.from(mContext).inflate(R.layout.room_anim_turntable_reward, null);
                    mFrameNotify.addView(mRewardView);
                    QMUISpanTouchFixTextView notify_text = mRewardView.findViewById(R.id.qtvSendInfo);
                    notify_text.setSelected(true);
                    // The float text is parsed as HTML in legacy mode, so any tags in it become
                    // styling rather than visible text.
                    notify_text.setText(HtmlCompat.fromHtml(bean.getFloatText(), HtmlCompat.FROM_HTML_MODE_LEGACY));

                    // Optional JSON layout overrides: each of width, height, startx and starty is
                    // applied in pixels only when present and not the string 0. A non-numeric
                    // value makes parseInt throw, and the catch abandons this banner for the next
                    // one.
                    if (bean.getShowParam() != null && !bean.getShowParam().isEmpty()) {
                        NotifyParamModel paramModel = new Gson().fromJson(bean.getShowParam(), NotifyParamModel.class);
                        if (paramModel.width != null && !paramModel.width.equals("0")) {
                            ((QMUISpanTouchFixTextView) mRewardView.findViewById(R.id.qtvSendInfo)).setWidth(Integer.parseInt(paramModel.width));
                        }
                        if (paramModel.height != null && !paramModel.height.equals("0")) {
                            ((QMUISpanTouchFixTextView) mRewardView.findViewById(R.id.qtvSendInfo)).setHeight(Integer.parseInt(paramModel.height));
                        }
                        if (paramModel.startx != null && !paramModel.startx.equals("0")) {
                            mRewardView.findViewById(R.id.qtvSendInfo).setTranslationX(Integer.parseInt(paramModel.startx));
                        }
                        if (paramModel.starty != null && !paramModel.starty.equals("0")) {
                            mRewardView.findViewById(R.id.qtvSendInfo).setTranslationY(Integer.parseInt(paramModel.starty));
                        }
                    }

                    // The background image loads asynchronously and is set on mLlEggNotify when
                    // ready; the banner starts sliding without waiting for it.
                    Glide.with(mContext).load(bean.getFloatUrl())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    mRewardView.findViewById(R.id.mLlEggNotify).setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                    mFrameNotify.setVisibility(View.VISIBLE);
                    mFrameNotify.startAnimation(showAnima);
                    break;
                case "scroll_show_notify":
                    // Renders a fixed HTML sample with two img tags that share one image source,
                    // using a custom image getter for the pictures.
                    View scrollView = LayoutInflater.from(mContext).inflate(R.layout.room_anim_scroll_reward, null);
                    QMUISpanTouchFixTextView sendTextInfo = scrollView.findViewById(R.id.qtvSendInfo);
                    String ss = "恭喜林黛玉成功寻得<img src=\"https://cdn.example/image/20250430/1746014115508343.jpg\"/>菜狗（<img src=\"https://cdn.example/image/20250430/1746014115508343.jpg\"/>x88888),成为幸运儿。";
                    imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(final String source) {
                            Log.e("----getDrawable",source);
                            final Drawable[] drawable = new Drawable[1];
                            // Html.fromHtml needs a drawable right away, so a 50 by 50 placeholder
                            // is prepared; without bounds an ImageSpan would draw at zero size.
                            Drawable mDrawablePlaceHolder = mContext.getResources().getDrawable(R.drawable.icon_def_place_one);
                            mDrawablePlaceHolder.setBounds(0, 0, 50, 50);
                            drawable[0] = mDrawablePlaceHolder;

                            // Glide delivers the real image later; the one-element array lets the
                            // anonymous callback store it where the posted rebuild can read it.
                            Glide.with(mContext)
                                    .load(source).placeholder(mDrawablePlaceHolder).error(mDrawablePlaceHolder)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            resource.setBounds(0, 0, 50, 50);
                                            drawable[0] = resource;
                                            Log.e("----getDrawable111",source);

                                            // 获取 UI 线程的 Handler
                                            Handler mainHandler = new Handler(Looper.getMainLooper());
                                            // 使用 post() 方法在 UI 线程上执行代码块
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs on the main thread: copies the text currently
                                                    // shown, finds the first ImageSpan whose source
                                                    // equals this callback's URL, replaces it over the
                                                    // same range with the loaded drawable, and sets the
                                                    // rebuilt text; break limits each callback to one
                                                    // span.
                                                    SpannableStringBuilder mSpanStringBuilder = new SpannableStringBuilder(sendTextInfo.getText());
                                                    ImageSpan[] imageSpans = mSpanStringBuilder.getSpans(0,mSpanStringBuilder.length(), ImageSpan.class);
                                                    for (ImageSpan imageSpan : imageSpans) {
                                                        if (!imageSpan.getSource().equals(source)) {
                                                            continue;
                                                        }
                                                        int start = mSpanStringBuilder.getSpanStart(imageSpan);
                                                        int end = mSpanStringBuilder.getSpanEnd(imageSpan);
                                                        mSpanStringBuilder.removeSpan(imageSpan);
                                                        mSpanStringBuilder.setSpan(new ImageSpan(drawable[0]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        break;
                                                    }
                                                    sendTextInfo.setText(mSpanStringBuilder);
                                                }
                                            });
                                        }
                                    });
                            // Returns whatever drawable[0] holds at this point, the placeholder
                            // unless the Glide callback has already run.
                            return drawable[0];
                        }
                    };
                    // fromHtml calls the getter once for each img tag while parsing, so this
                    // sample triggers two loads.
                    Spanned spanned = Html.fromHtml(ss, imageGetter, null);
                    sendTextInfo.setText(spanned);


                    break;
            }
        } catch (Exception e) {
            // Any failure while filling the banner moves on to the next queued item.
            nextAnim();
        }
    }

    /**
     * 增加房间通知消息
     * 送礼/扭蛋通知
     */
    public synchronized void addRoomNotify(HnRoomNotifyBean bean) {
        // Notifications that arrive while the Hawk value marks the app as in the background are
        // dropped, not queued.
        Boolean isBackground = Hawk.get("app_in_background", false);
        if (isBackground){
            return;
        }
        //房间动画开关
        boolean effect_egg_anim = HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true);
        // The room animation switch in preferences defaults to on; when it is off, notifications
        // are dropped.
        if (!effect_egg_anim) {
            return;
        }
        if (mEnterData == null) {
            mEnterData = new ArrayList<>();
        }

        // Visibility is the busy marker: a hidden frame shows the item at once, a visible one
        // appends it to the tail of the queue. Example: three calls during one banner leave three
        // items, which nextAnim plays in call order.
        if (mFrameNotify.getVisibility() != View.VISIBLE) {
            setEnterAnim(bean);
        } else {
            mEnterData.add(bean);
        }
    }

    /**
     * 停止动画并清空所有数据
     */
    public void clearAllData() {
        // The flag is set first so that a pending delayed hide or a listener firing during
        // cancellation returns without starting anything.
        onDestory = true;
        if (showAnima != null) {
            showAnima.cancel();
        }
        if (hideAnima != null) {
            hideAnima.cancel();
        }
        showAnima = null;
        hideAnima = null;
        if (mEnterData != null) {
            mEnterData.clear();
        }
        if (mFrameNotify != null) {
            // Leaves the frame empty and INVISIBLE, with no animation attached.
            mFrameNotify.clearAnimation();
            mFrameNotify.removeAllViews();
            mFrameNotify.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Colors the first occurrence of str1 and of str2 in str with the gift banner color; the touch
     * handlers do nothing. If either piece is absent, indexOf yields -1 and setSpan rejects the
     * range with an exception.
     */
    private SpannableString generateAllRoomSp(String str, String str1, String str2) {
        SpannableString sp = new SpannableString(str);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Same steps as generateAllRoomSp, but with the room green color for both pieces.
     */
    private SpannableString generateSpCattle(String str, String str1, String str2) {
        SpannableString sp = new SpannableString(str);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.room_text_color_green),
                ContextCompat.getColor(mContext, R.color.room_text_color_green), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.room_text_color_green),
                ContextCompat.getColor(mContext, R.color.room_text_color_green), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Colors only the first occurrence of str1; if str1 is absent, setSpan throws.
     */
    private SpannableString generateEggSp(String str, String str1) {

        SpannableString sp = new SpannableString(str);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Unlike the other helpers, each piece is checked with contains before coloring, so missing
     * values are skipped instead of throwing. Example: 官方公告：Ann won Rose with coin value 100
     * absent colors only the title, Ann and Rose.
     */
    private SpannableString generateEggSp(String str, String title, String userName, String coinValue, String coinName, String giftName) {

        SpannableString sp = new SpannableString(str);
        if (str.contains(title)) {
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                    ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, str.indexOf(title), str.indexOf(title) + title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (str.contains(userName)) {
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                    ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, str.indexOf(userName), str.indexOf(userName) + userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (str.contains(coinValue)) {
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                    ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, str.indexOf(coinValue), str.indexOf(coinValue) + coinValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (str.contains(coinName)) {
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                    ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, str.indexOf(coinName), str.indexOf(coinName) + coinName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (str.contains(giftName)) {
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                    ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, str.indexOf(giftName), str.indexOf(giftName) + giftName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Two-piece version used by the box and treasure chest banners; both pieces must occur in str,
     * and only their first occurrences are colored.
     */
    private SpannableString generateEggSp(String str, String str1, String str2) {
        SpannableString sp = new SpannableString(str);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Single-piece coloring with the same steps and color as the two-argument generateEggSp.
     */
    private SpannableString generateNuggetSp(String str, String str1) {

        SpannableString sp = new SpannableString(str);

        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.color_send_gift_fly),
                ContextCompat.getColor(mContext, R.color.color_send_gift_fly), 0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        }, str.indexOf(str1), str.indexOf(str1) + str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
