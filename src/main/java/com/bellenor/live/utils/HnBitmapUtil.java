/*
 * Crops a bitmap to a centred circle drawn onto a new transparent square bitmap.
 */
package com.bellenor.live.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for avatars drawn into animations.
 */
public class HnBitmapUtil {

    /**
     * Returns a new square bitmap holding the largest centred circle of the source; the source is
     * left untouched (callers recycle the copy themselves).
     */
    public static Bitmap getCirleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The circle's diameter is the shorter side, and a zero-width or zero-height source gives
        // null.
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size <= 0) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        RectF dst = new RectF(0, 0, size, size);
        // The oval is drawn first so that SRC_IN keeps source pixels only where the oval covered
        // the canvas.
        canvas.drawOval(dst, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the crop along the longer side. A 200x100 source gives size 100, left 50 and top
        // 0, so src is (50,0,150,100).
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        Rect src = new Rect(left, top, left + size, top + size);
        canvas.drawBitmap(source, src, dst, paint);
        return output;
    }
}
