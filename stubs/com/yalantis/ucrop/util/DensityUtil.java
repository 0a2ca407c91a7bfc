// Stand-in for uCrop's DensityUtil (only in the PictureSelector uCrop fork, not served here):
// only the member this app calls.
package com.yalantis.ucrop.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
