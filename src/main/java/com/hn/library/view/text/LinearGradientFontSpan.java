/*
 * Draws a run of text with a gradient shader in place of a solid color. It acts as a
 * ReplacementSpan: getSize measures the run and keeps the width in mSize, and draw then uses that
 * width for the horizontal gradient. mode picks a vertical two-color gradient or a fixed
 * three-color horizontal one.
 */
package com.hn.library.view.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

/**
 * 渐变色字体
 */
public class LinearGradientFontSpan extends ReplacementSpan {
    /**
     * 0 selects the two-color vertical gradient; any other value selects the three-stop horizontal
     * gradient.
     */
    private int mode;
    //text width
    private int mSize;

    private String color0;
    private String color1;

    public LinearGradientFontSpan(int mode) {
        this.mode = mode;
    }

    public LinearGradientFontSpan(int mode, String color0, String color1) {
        this.mode = mode;
        this.color0 = color0;
        this.color1 = color1;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        // The width is rounded to whole pixels, e.g. 37.6 becomes 38. It is stored because draw
        // reads mSize, so getSize must run before draw for the horizontal gradient to match the
        // text.
        mSize = Math.round(paint.measureText(charSequence, start, end));
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // fm is null when the caller only needs the width; when it is present, copying the paint's
        // metrics keeps the line height the same as unspanned text.
        if (fm != null) {
            fm.top = fmPaint.top;
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.bottom = fmPaint.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            LinearGradient shader;
            float descent = paint.descent();
            float ascent = paint.ascent();
            //0: 双色渐变，其他: 彩虹
            if (mode == 0) {
                if (!TextUtils.isEmpty(color0) && !TextUtils.isEmpty(color1)) {
                    // The gradient runs from canvas y 0 down one text height (descent minus
                    // ascent) and REPEAT tiles it, so its phase depends on the line's position
                    // rather than starting at each glyph's top.
                    shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), Color.parseColor(color0)
                            , Color.parseColor(color1), Shader.TileMode.REPEAT);
                } else {
                    shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), Color.parseColor("#FFC7F5")
                            , Color.parseColor("#FFEAFE"), Shader.TileMode.REPEAT);
                }
            } else {
                // This gradient runs horizontally from x = mSize back to 0, so the first color
                // sits at the run's right end, and it repeats beyond that width.
                shader = new LinearGradient(mSize, 0, 0, 0, new int[]{0xffff0000, 0xff000000, 0xffffff00}, new float[]{0, .5f, 1.0f}, Shader.TileMode.REPEAT);
            }
            paint.setShader(shader);
            canvas.drawText(text, start, end, x, y, paint);
        } catch (Exception e) {
        }
    }

}
