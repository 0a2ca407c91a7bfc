/*
 * Turns a DialogBuilder into a DialogFragment over the fragment lifecycle. The constructor takes
 * the builder and sets its bundle as arguments. onCreate restores builder fields from saved state
 * and applies style and cancelability, onCreateDialog sets outside-touch cancel, onCreateView
 * inflates and binds, and onStart sizes and places the window. onSaveInstanceState writes the same
 * fields that onCreate reads, and onDestroyView hides the shared loading dialog and unbinds.
 */
package com.bellenor.live.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellenor.live.R;
import com.hn.library.base.BaseLoadingDialog;

/**
 * DialogFragment 基类, 由 DialogBuilder 配置
 * <p>
 * Inflates builder.resId, binds it with ButterKnife (so @BindView / @OnClick work in subclasses)
 * and hands it to initView. The window is sized like BaseDialog. The builder's bundle becomes the
 * arguments. The window settings are kept across re-creation through the saved state, so the
 * no-argument constructor the framework uses still gets the same layout; only the dismiss
 * callback is lost then.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * These entries share outState with DialogFragment's own entries. The keys must stay distinct
     * from those and must match between save and restore.
     */
    private static final String KEY_RES_ID = "base_dialog_res_id";
    private static final String KEY_WIDTH = "base_dialog_width";
    private static final String KEY_HEIGHT = "base_dialog_height";
    private static final String KEY_MARGIN = "base_dialog_margin";
    private static final String KEY_BOTTOM = "base_dialog_bottom";
    private static final String KEY_DIM = "base_dialog_dim";
    private static final String KEY_OUT_CANCEL = "base_dialog_out_cancel";

    /**
     * 宿主 Activity, set on attach and kept afterwards so late callbacks can still check
     * isFinishing().
     */
    protected Activity mActivity;

    /**
     * Never null after construction, because both constructors ensure a builder.
     */
    private DialogBuilder mBuilder;
    /**
     * Set only when a layout was inflated, so it stays null when resId is 0.
     */
    private Unbinder mUnbinder;

    public BaseDialogFragment() {
        this(new DialogBuilder());
    }

    public BaseDialogFragment(DialogBuilder builder) {
        mBuilder = builder != null ? builder : new DialogBuilder();
        // A null bundle leaves the arguments unset.
        if (mBuilder.bundle != null) {
            setArguments(mBuilder.bundle);
        }
    }

    /**
     * 初始化控件. rootView is null when no layout was given.
     */
    protected void initView(@Nullable View rootView) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KEY_RES_ID marks that this class wrote the state. On a fresh creation the builder stays
        // as the constructor set it.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_RES_ID)) {
            mBuilder.resId = savedInstanceState.getInt(KEY_RES_ID);
            mBuilder.mWidth = savedInstanceState.getInt(KEY_WIDTH);
            mBuilder.mHeight = savedInstanceState.getInt(KEY_HEIGHT);
            mBuilder.mMargin = savedInstanceState.getInt(KEY_MARGIN);
            mBuilder.mShowBottomEnable = savedInstanceState.getBoolean(KEY_BOTTOM);
            mBuilder.mDimAbout = savedInstanceState.getFloat(KEY_DIM);
            mBuilder.mOutCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
        }
        // setStyle must come before onCreateDialog creates the dialog, so it is applied here.
        setStyle(STYLE_NO_TITLE, R.style.lib_CommDialog);
        // Not cancelable also means the back key does not close it, as in BaseDialog.
        setCancelable(mBuilder.mOutCancel);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //点击外部是否关闭
        dialog.setCanceledOnTouchOutside(mBuilder.mOutCancel);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        // With resId 0, initView gets null and nothing is bound.
        if (mBuilder.resId != 0) {
            rootView = inflater.inflate(mBuilder.resId, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // Without a dialog or a window, for example when the fragment is not shown as a dialog,
        // nothing is sized.
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width 0 or less: screen width minus mMargin dp on each side, otherwise mWidth dp.
        lp.width = mBuilder.mWidth <= 0
                ? dm.widthPixels - dp2px(dm, mBuilder.mMargin) * 2
                : dp2px(dm, mBuilder.mWidth);
        // Height 0 or less wraps the content, otherwise mHeight dp.
        lp.height = mBuilder.mHeight <= 0
                ? WindowManager.LayoutParams.WRAP_CONTENT
                : dp2px(dm, mBuilder.mHeight);
        lp.gravity = mBuilder.mShowBottomEnable ? Gravity.BOTTOM : Gravity.CENTER;
        lp.dimAmount = mBuilder.mDimAbout;
        // FLAG_DIM_BEHIND is always added; with mDimAbout 0 the flag stays set but there is no
        // visible dimming.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    private static int dp2px(DisplayMetrics dm, int dp) {
        // The cast truncates the float from applyDimension; for example, 15 dp at density 2.75 is
        // 41.25 and becomes 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The builder's bundle is not written here; it survives as the fragment's arguments.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_RES_ID, mBuilder.resId);
        outState.putInt(KEY_WIDTH, mBuilder.mWidth);
        outState.putInt(KEY_HEIGHT, mBuilder.mHeight);
        outState.putInt(KEY_MARGIN, mBuilder.mMargin);
        outState.putBoolean(KEY_BOTTOM, mBuilder.mShowBottomEnable);
        outState.putFloat(KEY_DIM, mBuilder.mDimAbout);
        outState.putBoolean(KEY_OUT_CANCEL, mBuilder.mOutCancel);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mBuilder.mOnBaseDialogDismiss != null) {
            mBuilder.mOnBaseDialogDismiss.onDismiss();
        }
    }

    /**
     * 显示加载框：全应用共用的加载框（BaseLoadingDialog），不依附本对话框
     */
    public void showDoing(String hint, final DialogInterface.OnCancelListener listener) {
        BaseLoadingDialog.getInstance().showDoing(mActivity, hint, listener);
    }

    /**
     * 隐藏加载框
     */
    public void done() {
        BaseLoadingDialog.getInstance().done();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // BaseLoadingDialog is one shared instance, so this call hides it whichever screen showed
        // it.
        done();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
