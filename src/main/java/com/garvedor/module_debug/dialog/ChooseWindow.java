package com.garvedor.module_debug.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hjq.xtoast.XToast;
import com.garvedor.module_debug.ChooseWindowManager;
import com.garvedor.module_debug.PushWindowManager;
import com.garvedor.module_debug.R;

/**
 * Small floating window whose expand button swaps it for the push window.
 */
public class ChooseWindow extends XToast {

    public ChooseWindow(Activity activity) {
        super(activity.getApplication());
        setView(R.layout.logcat_window_choose);
        setGravity(Gravity.CENTER);
        // Without clearing this flag the window ignores touches and the expand button could never
        // be clicked.
        removeWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        ImageView ivExpand = findViewById(R.id.ivExpand);

        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose window is cancelled before the push window is shown.
                ChooseWindowManager.cancel();
                PushWindowManager.show(activity);
            }
        });
    }

    // The requested height is ignored; the window is always 200 px high.
    @Override
    public XToast setHeight(int height) {
        return super.setHeight(200);
    }
}
