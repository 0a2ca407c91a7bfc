/*
 * Shows a full-screen guide overlay that cannot be cancelled by outside taps or the back key. Its
 * highlight sizes and arrow offset come from a screen position and two pixel sizes passed in
 * through newInstance. onCreate captures the host activity, and onCreateDialog inflates and binds
 * the layout, sizes it via initUI, and wires a root tap that records a preference flag and
 * dismisses. onStart then stretches the window to fill the screen. Every dismissal, whatever its
 * cause, notifies the optional OnClickListener.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.hn.library.ext.ExtKt;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.bellenor.live.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HnRoomGuideDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.rlGuide2Start)
    RelativeLayout rlGuide2Start;
    @BindView(R.id.viewBottomGuide)
    View viewBottomGuide;
    @BindView(R.id.ivGuide2)
    ImageView ivGuide2;
    @BindView(R.id.rlGuideRoot)
    RelativeLayout rlGuideRoot;


    /**
     * Stores the values under the keys initUI reads back: navigationBarHeight as "height", dp75 as
     * "width", and the location array as given. Only location[0] is used later.
     */
    public static HnRoomGuideDialog newInstance(int[] location, int navigationBarHeight, int dp75) {
        HnRoomGuideDialog fragment = new HnRoomGuideDialog();
        Bundle args = new Bundle();
        args.putInt("height", navigationBarHeight);
        args.putInt("width", dp75);
        args.putIntArray("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    private BaseActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host activity is a BaseActivity. mActivity
        // is the context used for inflation, the Dialog and the dp conversion in initUI.
        this.mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.guide_room, null);
        // Binding must come before the click wiring and initUI, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        if (rlGuideRoot != null)
            ExtKt.onClick(rlGuideRoot, 1000, new Function1<RelativeLayout, Unit>() {
                @Override
                public Unit invoke(RelativeLayout relativeLayout) {
                    // Tapping anywhere on the root records true under this preference key, then
                    // dismisses without throwing even if the activity state is already saved.
                    HnPrefUtils.setBoolean("Guide_Room_Pk", true);
                    dismissAllowingStateLoss();
                    return null;
                }
            });
        initUI();
        Dialog dialog = new Dialog(mActivity, R.style.PXTransDialog);
        dialog.setContentView(view);
        // Outside touches are ignored and onKey consumes back, so the root tap handler is the
        // dialog's own way to close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    private void initUI() {
        // Without arguments (an instance not built by newInstance) or without an activity, the
        // layout keeps its inflated sizes.
        if(getArguments() == null || mActivity == null)return;
        int navigationBarHeight = getArguments().getInt("height");
        int dp75 = getArguments().getInt("width");
        int[] location = getArguments().getIntArray("location");
        if (location != null){
            // These casts require rlGuide2Start and viewBottomGuide to sit in a LinearLayout and
            // ivGuide2 in a RelativeLayout inside guide_room. Otherwise a ClassCastException is
            // thrown.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlGuide2Start.getLayoutParams();
            // rlGuide2Start becomes location[0] wide and navigationBarHeight tall. viewBottomGuide
            // below gets dp75 by navigationBarHeight.
            params.width = location[0];
            params.height = navigationBarHeight;
            rlGuide2Start.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewBottomGuide.getLayoutParams();
            params1.height = navigationBarHeight;
            params1.width = dp75;
            viewBottomGuide.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivGuide2.getLayoutParams();
            // The image starts 6 dp left of location[0]. For location[0] = 300 on a density-3
            // screen, 6 dp is 18 px, so leftMargin is 282.
            params2.leftMargin = location[0] - HnUtils.dip2px(mActivity, 6);
            ivGuide2.setLayoutParams(params2);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); //设置Dialog窗口全屏
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any existing instance of this fragment first, then shows under the fixed tag
        // "homeGuide", ignoring the tag argument.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "homeGuide");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnClickListener listener;

    public HnRoomGuideDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickListener {
        void itemClick();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // itemClick fires on every dismissal, not only after a root tap.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.itemClick();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes its events, so back never cancels the dialog;
        // all other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
