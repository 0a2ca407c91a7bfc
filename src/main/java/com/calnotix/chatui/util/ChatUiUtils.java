/*
 * Static helpers for the chat UI: dp-to-px conversion, timestamp and duration formatting for voice
 * clips, capturing the soft keyboard height for the emoji panel, and showing or hiding the six
 * decoration images of an avatar bubble. The methods share no state and can be called in any
 * order.
 */
package com.calnotix.chatui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnKeyboardUtil;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.seldarel.bean.HnUserBubbleGifListBean;

import java.text.SimpleDateFormat;

public class ChatUiUtils {

    /**
     * 根据手机的分辨率从dp的单位转成px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取系统时间
     */
    public static String getCurrentTime() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe; the
        // result is a 14-digit local timestamp.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long time = System.currentTimeMillis();
        return format.format(time);
    }

    /**
     * 转换时间
     */
    public static String long2String(long time) {
        // Milliseconds to mm:ss, with minutes not capped at 59: 75,000 gives "01:15" and 605,000
        // gives "10:05". The int cast applies to time before the division, so values above
        // Integer.MAX_VALUE ms wrap.
        int sec = ((int) time / 1000) % 60;
        int min = ((int) time / 1000) / 60;
        if (min < 10) {
            if (sec < 10) {
                return "0" + min + ":0" + sec;
            } else {
                return "0" + min + ":" + sec;
            }
        } else {
            if (sec < 10) {
                return min + ":0" + sec;
            } else {
                return min + ":" + sec;
            }
        }
    }

    /**
     * 转换时间(秒)
     */
    public static String formatTime(Long time) {
        // Takes seconds; 3725 becomes 3,725,000 ms, which splits into 1 h, 2 min and 5 s and gives
        // "1h2′5″". A null argument throws on unboxing.
        Long ms = time * 1000L;
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "d");
        }
        if (hour > 0) {
            sb.append(hour + "h");
        }
        if (minute > 0) {
            sb.append(minute + "′");
        }
        if (second > 0) {
            sb.append(second + "″");
        }

        // Zero parts are skipped, so 3600 gives "1h" and 0 gives an empty string.
        return sb.toString();
    }

    /**
     * 记录键盘高度
     */
    public static void saveKeyboardHeight(Activity activity) {
        new HnKeyboardUtil(activity).setOnKeyboardChangeListener(new HnKeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // Only heights over 500 px are stored; smaller reports are ignored and the stored
                // value stays as it was.
                if (keyboardHeight > 500) {
                    EmotionInputDetector.setSoftInputHeight(keyboardHeight);
                }
            }

            @Override
            public void onKeyboardHide() {
            }
        });
    }

    /**
     * 设置头像气泡
     */
    public static void setBubbleGif(HnUserBubbleGifListBean bean,
                                    FrescoImageView str_left_top,
                                    FrescoImageView st_left_bottom,
                                    FrescoImageView st_right_top,
                                    FrescoImageView st_right_bottom,
                                    FrescoImageView st_left_bottom_2,
                                    FrescoImageView st_right_bottom_2) {
        // Only the first and fourth views are null-checked; the other four must be non-null, or
        // the calls below throw.
        if(str_left_top == null || st_right_bottom == null){
            return;
        }

        // With no bean, all six decorations are hidden.
        if(bean == null){
            str_left_top.setVisibility(View.GONE);
            st_left_bottom.setVisibility(View.GONE);
            st_right_top.setVisibility(View.GONE);
            st_right_bottom.setVisibility(View.GONE);
            st_left_bottom_2.setVisibility(View.GONE);
            st_right_bottom_2.setVisibility(View.GONE);
            return;
        }

        //设置气泡
        if (!TextUtils.isEmpty(bean.getLeft_top())) {
            str_left_top.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(str_left_top, bean.getLeft_top(), 120.0f);
        } else {
            str_left_top.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getLeft_bottom())) {
            st_left_bottom.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(st_left_bottom, bean.getLeft_bottom(), 120.0f);
        } else {
            st_left_bottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getRight_top())) {
            st_right_top.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(st_right_top, bean.getRight_top(), 120.0f);
        } else {
            st_right_top.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getRight_bottom())) {
            st_right_bottom.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(st_right_bottom, bean.getRight_bottom(), 120.0f);
        } else {
            st_right_bottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getLeft_bottom_2())) {
            st_left_bottom_2.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(st_left_bottom_2, bean.getLeft_bottom_2(), 120.0f);
        } else {
            st_left_bottom_2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getRight_bottom_2())) {
            st_right_bottom_2.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(st_right_bottom_2, bean.getRight_bottom_2(), 120.0f);
        } else {
            st_right_bottom_2.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化语音时长(秒)
     */
    public static String getChatTime(String time) {
        long timel = 0;
        try {
            // Input is seconds as text; a null or unparsable value gives "00:00".
            timel = Long.parseLong(time);
        } catch (Exception e) {
            return "00:00";
        }
        if (timel == 0) {
            return "00:00";
        }
        // 3725 splits into 1 h, 2 min and 5 s, and each part is zero-padded to two digits.
        long hour = timel / 60 / 60;
        long minute = (timel - hour * 60 * 60) / 60;
        long second = timel - hour * 60 * 60 - 60 * minute;
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        if (hour < 10L) {
            hourStr = "0" + String.valueOf(hour);
        } else {
            hourStr = String.valueOf(hour);
        }
        if (minute < 10L) {
            minuteStr = "0" + String.valueOf(minute);
        } else {
            minuteStr = String.valueOf(minute);
        }
        if (second < 10L) {
            secondStr = "0" + String.valueOf(second);
        } else {
            secondStr = String.valueOf(second);
        }

        // The hour is shown only when non-zero: "75" gives "01:15" and "3725" gives "01:02:05".
        if (hour == 0L) {
            return minuteStr + ":" + secondStr;
        } else {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        }
    }
}
