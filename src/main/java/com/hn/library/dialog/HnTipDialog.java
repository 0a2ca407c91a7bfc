/*
 * Shows a short tip dialog with an optional icon or spinner and optional text. Icon type and text
 * are copied in by Builder.create and read once in onCreate, so the dialog has no way to change
 * them after creation. Each icon type shows either the spinner or one drawable, never both, and
 * empty text hides the text view.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.R;

/**
 * 提示对话框: 图标 + 文字, 多用于操作成功/失败的短暂提示
 * <p>
 * Icon types: 0 text only, 1 loading, 2 success, 3 fail, 4 info. The dialog does not close by
 * itself; BaseActivity.showAndDismissTipDialog dismisses it after 1.5 s.
 */
public class HnTipDialog extends Dialog {

    public static final int ICON_TYPE_NOTHING = 0;
    public static final int ICON_TYPE_LOADING = 1;
    public static final int ICON_TYPE_SUCCESS = 2;
    public static final int ICON_TYPE_FAIL = 3;
    public static final int ICON_TYPE_INFO = 4;

    /**
     * Read only in onCreate; an unknown value shows neither spinner nor icon, just like
     * ICON_TYPE_NOTHING.
     */
    private int mIconType = ICON_TYPE_NOTHING;
    private CharSequence mTipWord;

    public HnTipDialog(Context context) {
        super(context, R.style.lib_LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_tip);
        ImageView icon = findViewById(R.id.lib_iv_tip_icon);
        ProgressBar progress = findViewById(R.id.lib_pb_tip);
        TextView word = findViewById(R.id.lib_tv_tip_word);

        progress.setVisibility(mIconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
        // Zero means no drawable, which covers both the text-only type and the loading type, since
        // loading uses the ProgressBar.
        int res = 0;
        if (mIconType == ICON_TYPE_SUCCESS) {
            res = R.drawable.lib_ic_tip_success;
        } else if (mIconType == ICON_TYPE_FAIL) {
            res = R.drawable.lib_ic_tip_fail;
        } else if (mIconType == ICON_TYPE_INFO) {
            res = R.drawable.lib_ic_tip_info;
        }
        if (res != 0) {
            icon.setImageResource(res);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mTipWord)) {
            word.setVisibility(View.GONE);
        } else {
            word.setVisibility(View.VISIBLE);
            word.setText(mTipWord);
        }
    }

    /**
     * Holds the values until create. Each create call makes a new dialog, so one Builder can
     * produce several dialogs with the same settings.
     */
    public static class Builder {
        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setIconType(int iconType) {
            this.mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        public HnTipDialog create() {
            HnTipDialog dialog = new HnTipDialog(mContext);
            dialog.mIconType = mIconType;
            dialog.mTipWord = mTipWord;
            // Unlike the loading dialog, which shares this style, a tip dialog closes when touched
            // outside.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
