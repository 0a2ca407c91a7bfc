// Stand-in for Alerter (com.tapadoo.alerter, not served here): only the members this app calls.
// A banner with an optional icon, title, text and progress bar, added to the activity's window
// at the chosen gravity (top by default) and removed after the duration, on click or on swipe.
package com.tapadoo.alerter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Alerter {
    private static final long DEFAULT_DURATION = 3000L;
    private static final int DEFAULT_BACKGROUND = 0xFF4CAF50;
    private static final Object ALERT_TAG = new Object();

    private final Activity activity;
    private String title;
    private String text;
    private long duration = DEFAULT_DURATION;
    private boolean infiniteDuration;
    private int backgroundColor = DEFAULT_BACKGROUND;
    private int iconRes;
    private Integer iconColorFilter;
    private boolean progressEnabled;
    private Integer progressColor;
    private boolean swipeToDismiss;
    private boolean blockOutsideTouch;
    private int layoutGravity = Gravity.TOP;
    private Uri sound;
    private View.OnClickListener onClickListener;
    private OnShowAlertListener onShowListener;
    private OnHideAlertListener onHideListener;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    /** Starts a new alert for the activity; any alert it is still showing is removed first. */
    public static Alerter create(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() == ALERT_TAG) {
                decor.removeViewAt(i);
            }
        }
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    public Alerter enableInfiniteDuration(boolean infinite) {
        this.infiniteDuration = infinite;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /** Colour drawn over the icon (SRC_ATOP); 0 (transparent) leaves the icon's own colours. */
    public Alerter setIconColorFilter(int color) {
        this.iconColorFilter = color;
        return this;
    }

    public Alerter enableProgress(boolean enable) {
        this.progressEnabled = enable;
        return this;
    }

    public Alerter setProgressColorRes(int colorRes) {
        this.progressColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        this.swipeToDismiss = true;
        return this;
    }

    /** While the alert shows, touches outside it are swallowed. */
    public Alerter disableOutsideTouch() {
        this.blockOutsideTouch = true;
        return this;
    }

    public Alerter setLayoutGravity(int gravity) {
        this.layoutGravity = gravity;
        return this;
    }

    public Alerter setSound(Uri uri) {
        this.sound = uri;
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public Alerter setOnShowListener(OnShowAlertListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        this.onHideListener = listener;
        return this;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final LinearLayout alert = buildAlertView();

        final View root;
        if (blockOutsideTouch) {
            FrameLayout blocker = new FrameLayout(activity);
            blocker.setClickable(true);
            blocker.addView(alert, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, layoutGravity));
            blocker.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root = blocker;
        } else {
            alert.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, layoutGravity));
            root = alert;
        }
        root.setTag(ALERT_TAG);

        final boolean[] hidden = {false};
        // The alert is removed at once, with no exit animation, unlike the library, which slides
        // it out before removing it and calling onHide.
        final Runnable hide = () -> {
            if (hidden[0]) {
                return;
            }
            hidden[0] = true;
            decor.removeView(root);
            if (onHideListener != null) {
                onHideListener.onHide();
            }
        };

        alert.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            hide.run();
        });
        if (swipeToDismiss) {
            alert.setOnTouchListener(new View.OnTouchListener() {
                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            v.setTranslationX(event.getRawX() - downX);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            float dx = event.getRawX() - downX;
                            v.setTranslationX(0f);
                            if (Math.abs(dx) > v.getWidth() / 3f && v.getWidth() > 0) {
                                hide.run();
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }

        decor.addView(root);
        // There is no enter animation, so onShow runs as soon as the view is added, while the
        // library calls it only after the slide-in ends.
        if (onShowListener != null) {
            onShowListener.onShow();
        }
        if (sound != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(activity, sound);
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (!infiniteDuration) {
            root.postDelayed(hide, duration);
        }
    }

    private LinearLayout buildAlertView() {
        int pad = dp(16);
        LinearLayout alert = new LinearLayout(activity);
        alert.setOrientation(LinearLayout.HORIZONTAL);
        alert.setGravity(Gravity.CENTER_VERTICAL);
        alert.setBackgroundColor(backgroundColor);
        // Below the status bar when shown at the top.
        int top = (layoutGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? statusBarHeight() : 0;
        alert.setPadding(pad, pad + top, pad, pad);

        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            if (iconColorFilter != null) {
                icon.setColorFilter(iconColorFilter);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(36), dp(36));
            lp.rightMargin = pad;
            alert.addView(icon, lp);
        }

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.getPaint().setFakeBoldText(true);
            texts.addView(titleView);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            texts.addView(textView);
        }
        if (progressEnabled) {
            ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setIndeterminate(true);
            if (progressColor != null) {
                progress.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
            }
            texts.addView(progress, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        alert.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return alert;
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
