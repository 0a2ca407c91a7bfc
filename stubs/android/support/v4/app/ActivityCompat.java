// Stand-in for the old support library's android.support.v4.app.ActivityCompat, which ARouter 1.5.2 calls
// to start an activity route; an Android build's Jetifier rewrites that call to androidx, this class
// hands it on to androidx the same way. Only the members ARouter calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.app.ActivityCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
