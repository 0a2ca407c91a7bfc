/*
 * A BitmapDrawable whose draw paints the subclass-settable bitmap field at the canvas origin with
 * the drawable's paint, doing nothing while it is null.
 */
package com.hn.library.view.spantext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class ConvertDrawable extends BitmapDrawable {
    protected Bitmap bitmap;
    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }

}
