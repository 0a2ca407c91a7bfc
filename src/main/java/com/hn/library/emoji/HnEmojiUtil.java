/*
 * Puts text into a TextView unchanged, either replacing or appending, and can colour every
 * occurrence of one word with spans. The coloured path falls back to the plain path whenever the
 * content, the word or the colour is missing, or when the colour cannot be parsed.
 */
package com.hn.library.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 显示带表情的文字。表情是 Unicode 字符，随文字原样显示；
 * {@link #handlerEmojiTextWithColor} 另外把内容里的指定词标成指定颜色。
 */
public class HnEmojiUtil {

    /**
     * @param isAppend true 时接在 TextView 原有文字后面，false 时替换
     */
    public static void handlerEmojiText(TextView textView, String content, Context context, boolean isAppend) {
        if (textView == null) {
            return;
        }
        // Null content becomes empty, so appending adds nothing and replacing clears the view.
        CharSequence text = content == null ? "" : content;
        if (isAppend) {
            textView.append(text);
        } else {
            textView.setText(text);
        }
    }

    /**
     * @param colorWord 要标色的词，内容里出现的每一处都会标色
     * @param wordColor 颜色，如 "#FFD24D"；解析失败时按普通文字显示
     */
    public static void handlerEmojiTextWithColor(TextView textView, String content, Context context,
                                                 String colorWord, String wordColor) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(colorWord) || TextUtils.isEmpty(wordColor)) {
            handlerEmojiText(textView, content, context, false);
            return;
        }
        int color;
        try {
            // A missing leading # is added, so "FFD24D" becomes "#FFD24D"; Color.parseColor throws
            // IllegalArgumentException on anything it cannot read, which leads to the plain
            // fallback.
            color = Color.parseColor(wordColor.startsWith("#") ? wordColor : "#" + wordColor);
        } catch (IllegalArgumentException e) {
            handlerEmojiText(textView, content, context, false);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int index = content.indexOf(colorWord);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + colorWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts after the end of each match, so matches never overlap: in "aaa"
            // the word "aa" is coloured only at index 0.
            index = content.indexOf(colorWord, index + colorWord.length());
        }
        textView.setText(builder);
    }
}
