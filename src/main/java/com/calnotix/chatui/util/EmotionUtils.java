/*
 * Keeps a fixed, ordered table from bracketed emotion codes to drawable resources and uses it in
 * two ways. getImgByName looks up a single code. getEmotionContent scans text with a bracket
 * pattern and places an ImageSpan over each code it knows. The table cannot change after class
 * load.
 */
package com.calnotix.chatui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnotix.chatui.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内置表情：文字里的表情码（如 "[微笑]"）与表情图的对应表，以及把表情码换成图片的显示工具。
 */
public class EmotionUtils {

    /**
     * 表情码 → 表情图，按表情面板里的顺序排列。
     */
    public static final Map<String, Integer> EMOTION_STATIC_MAP;

    static {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("[微笑]", R.drawable.emotion_weixiao);
        map.put("[大笑]", R.drawable.emotion_daxiao);
        map.put("[偷笑]", R.drawable.emotion_touxiao);
        map.put("[害羞]", R.drawable.emotion_haixiu);
        map.put("[得意]", R.drawable.emotion_deyi);
        map.put("[调皮]", R.drawable.emotion_tiaopi);
        map.put("[亲亲]", R.drawable.emotion_qinqin);
        map.put("[色]", R.drawable.emotion_se);
        map.put("[酷]", R.drawable.emotion_ku);
        map.put("[流泪]", R.drawable.emotion_liulei);
        map.put("[大哭]", R.drawable.emotion_daku);
        map.put("[发怒]", R.drawable.emotion_fanu);
        map.put("[惊讶]", R.drawable.emotion_jingya);
        map.put("[疑问]", R.drawable.emotion_yiwen);
        map.put("[晕]", R.drawable.emotion_yun);
        map.put("[睡觉]", R.drawable.emotion_shuijiao);
        map.put("[再见]", R.drawable.emotion_zaijian);
        map.put("[鼓掌]", R.drawable.emotion_guzhang);
        map.put("[握手]", R.drawable.emotion_woshou);
        map.put("[点赞]", R.drawable.emotion_dianzan);
        map.put("[抱抱]", R.drawable.emotion_baobao);
        map.put("[爱心]", R.drawable.emotion_aixin);
        map.put("[心碎]", R.drawable.emotion_xinsui);
        map.put("[玫瑰]", R.drawable.emotion_meigui);
        // LinkedHashMap keeps insertion order for callers that list the codes, and the
        // unmodifiable wrapper stops callers from changing the table.
        EMOTION_STATIC_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Matches one '[', then one or more characters other than brackets, then ']'; in '[a[b]' only
     * '[b]' matches.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * 表情码对应的图片，没有时为 0。
     */
    public static int getImgByName(String name) {
        Integer res = EMOTION_STATIC_MAP.get(name);
        // A missing code returns 0 instead of failing on unboxing null.
        return res == null ? 0 : res;
    }

    /**
     * 把文字里已知的表情码换成与文字同高的表情图；未知的码原样保留。
     *
     * @param tv 显示这段文字的 TextView，表情图按它的字号缩放
     */
    public static CharSequence getEmotionContent(Context context, TextView tv, String source) {
        if (source == null) {
            // Null text gives an empty string, not a SpannableString.
            return "";
        }
        SpannableString spannable = new SpannableString(source);
        if (context == null) {
            // Without a context no drawables can be loaded, so the plain spannable is returned.
            return spannable;
        }
        // Icons are 1.2 times the text size, e.g. 40px text gives 48px icons; without a TextView
        // the size is 18dp.
        int size = tv != null ? (int) (tv.getTextSize() * 1.2f) : ChatUiUtils.dp2px(context, 18);
        Matcher matcher = EMOTION_PATTERN.matcher(source);
        while (matcher.find()) {
            int res = getImgByName(matcher.group());
            if (res == 0) {
                // Unknown codes stay as text.
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            // The span covers the whole code, so the underlying string keeps the code text and
            // only the display changes; ALIGN_BOTTOM lines the icon up with the bottom of the
            // line.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
