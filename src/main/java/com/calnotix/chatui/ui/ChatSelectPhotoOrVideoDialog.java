/*
 * Shows a bottom sheet that asks whether to pick a photo or a video and reports the choice to a
 * listener. Callers get the instance from newInstance, attach a listener, then call show. Each
 * button reports its choice (true for photo, false for video) and then dismisses the sheet.
 */
package com.calnotix.chatui.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.calnotix.chatui.R;

public class ChatSelectPhotoOrVideoDialog extends AppCompatDialogFragment {
    /**
     * May stay null, in which case a tap only dismisses the sheet.
     */
    private OnItemClickListener listener;
    private BaseActivity mActivity;
    /**
     * Holds the instance most recently built by newInstance, and that is what
     * setOnItemClickListener returns.
     */
    private static ChatSelectPhotoOrVideoDialog dialog;

    public static ChatSelectPhotoOrVideoDialog newInstance() {
        dialog = new ChatSelectPhotoOrVideoDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreate runs before onCreateDialog, which inflates and sizes the
        // sheet against this activity.
        mActivity = (BaseActivity)getActivity();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity,R.layout.dialog_chat_select_photo_or_video,null);
        view.findViewById(R.id.mTvVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.sureClick(false);
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.sureClick(true);
                dismissAllowingStateLoss();
            }
        });
        // The sheet sits at the bottom of the window and takes the full width of the default
        // display.
        Dialog dialog=new Dialog(mActivity,R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    public ChatSelectPhotoOrVideoDialog setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
        // Returns the static instance from newInstance rather than the receiver, so chaining works
        // only on the instance that newInstance most recently made.
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            // Removes any earlier add of this fragment before showing it again. The tag passed in
            // is ignored, and the sheet is always shown under "chatSelectFun".
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "chatSelectFun");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface OnItemClickListener{
        void sureClick(boolean isPhoto);
    }
}
