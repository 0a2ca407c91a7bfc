/*
 * Base for the library's dialogs, which steps each subclass through the fragment lifecycle.
 * onCreate reads the builder and applies the theme and the cancel rule. onCreateDialog adds the
 * outside-touch and back-key handling, onCreateView inflates and binds the layout, and onStart
 * sizes and places the window. show and dismissDialog wrap the fragment transactions so that
 * neither throws after the host has saved its state.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.R;

/**
 * DialogFragment 基类
 * <p>
 * Subclasses give the layout (getContentView), the window settings (getDialogBuilder) and fill
 * the views in initView, then initData. The layout is bound with ButterKnife, so @BindView and
 * @OnClick work in subclasses. Results go back through mCallBack.
 */
public abstract class TxBaseDialogFragment extends DialogFragment {

    public static final int PARAMS_MatchParent = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int PARAMS_WrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Null until setCallBack is called, so subclasses must check it before use.
     */
    protected TxBaseDialogCallBack mCallBack;

    /**
     * Set in onCreate and never null after that; onCreateDialog and onStart both depend on it.
     */
    private TxBaseDialogBuilder mBuilder;
    private Unbinder mUnbinder;

    public abstract int getContentView();

    public abstract TxBaseDialogBuilder getDialogBuilder();

    public abstract void initView(View view);

    public abstract void initData();

    public TxBaseDialogFragment setCallBack(TxBaseDialogCallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called once per fragment instance; a null result falls back to the builder's defaults.
        mBuilder = getDialogBuilder();
        if (mBuilder == null) {
            mBuilder = new TxBaseDialogBuilder();
        }
        setStyle(STYLE_NO_TITLE, mBuilder.styleId != 0 ? mBuilder.styleId : R.style.lib_CommDialog);
        // Controls the back key; the outside-touch rule is applied to the dialog itself in
        // onCreateDialog.
        setCancelable(mBuilder.canCancel);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mBuilder.canCancel);
        if (mBuilder.keyIntercept) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so the dialog stays open; every other
                    // key returns false and is handled normally.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        // Binding happens before initView so the subclass can already use its bound fields there;
        // the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, so data loading can assume the views are already filled.
        initData();
    }

    @Override
    public void onStart() {
        // Size and gravity are applied on every start, after super.onStart has shown the dialog.
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or no window, the layout is left untouched.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a width of 80 on a 1080 px wide screen gives 1080 * 80 / 100 = 864 px, while -1
        // (MATCH_PARENT) passes through unchanged.
        lp.width = resolveSize(mBuilder.width, dm.widthPixels);
        lp.height = resolveSize(mBuilder.height, dm.heightPixels);
        lp.gravity = mBuilder.gravity;
        window.setAttributes(lp);
    }

    /**
     * 1..100 is a percentage of the screen side, larger values are pixels, and the
     * MATCH_PARENT / WRAP_CONTENT constants pass through.
     */
    private static int resolveSize(int value, int screen) {
        // 0 and negative values fall outside the range and are returned unchanged, so 0 stays 0
        // and the values 1 to 100 can never be used as plain pixels.
        if (value > 0 && value <= 100) {
            return screen * value / 100;
        }
        return value;
    }

    /**
     * 显示, 已经添加过的不会重复添加
     */
    public void show(FragmentManager manager) {
        // isAdded stops the same instance from being added twice, and a destroyed manager cannot
        // commit.
        if (manager == null || isAdded() || manager.isDestroyed()) {
            return;
        }
        try {
            // The tag is the simple class name, so two instances of the same subclass share one
            // tag.
            show(manager, getClass().getSimpleName());
        } catch (IllegalStateException e) {
            // After the host saved its state a normal commit throws, so the dialog is added
            // allowing state loss.
            manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        // The dialog counts as showing only when the fragment is attached and its dialog exists
        // and is visible.
        return isAdded() && dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (isAdded()) {
            // Allowing state loss keeps the dismiss from throwing when it runs after the host has
            // saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that the next onCreateView starts from a fresh binding and a stale
            // Unbinder is never unbound a second time.
            mUnbinder = null;
        }
    }
}
