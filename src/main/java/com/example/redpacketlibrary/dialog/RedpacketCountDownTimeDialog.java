/*
 * Shows a bottom-anchored wheel picker over the fixed six-entry mDataList so the user can choose a
 * red-packet countdown length. Callers chain newInstance, optionally setSelectedModel and
 * setOnSelectItemListener, then call show. onCreate keeps the host activity, and onCreateDialog
 * uses it to inflate the layout, position the wheel on the preselected entry and build a
 * full-width bottom Dialog. Wheel events store the current position in CountDownTimeAdapter, and
 * the Sure button reports the adapter's item to the listener before dismissing.
 */
package com.example.redpacketlibrary.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.redpacketlibrary.R;
import com.example.redpacketlibrary.adapter.CountDownTimeAdapter;
import com.example.redpacketlibrary.bean.CountDownTimeModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class RedpacketCountDownTimeDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private BaseActivity mActivity;

    /**
     * Latest instance created by newInstance; onDestroyView resets it only if it still refers to
     * the instance being torn down, so a newer instance's reference survives.
     */
    private static RedpacketCountDownTimeDialog dialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog == this) {
            dialog = null;
        }
    }

    public static RedpacketCountDownTimeDialog newInstance() {
        dialog = new RedpacketCountDownTimeDialog();
        return dialog;
    }

    WheelView mWheel;
    TextView mTvSure;
    TextView mTvCancel;

    private CommRecyclerAdapter mAdapter;
    /**
     * Shared static choices ordered from 5 minutes down to 1, followed by the value-0 entry at
     * index 5, which serves as the default selection.
     */
    public static List<CountDownTimeModel> mDataList = new ArrayList<CountDownTimeModel>(){
        {
            add(new CountDownTimeModel("5分钟",5));
            add(new CountDownTimeModel("4分钟",4));
            add(new CountDownTimeModel("3分钟",3));
            add(new CountDownTimeModel("2分钟",2));
            add(new CountDownTimeModel("1分钟",1));
            add(new CountDownTimeModel("不限",0));
        }
    };

    /**
     * Model to preselect; found with List.indexOf, so it must be equal under
     * CountDownTimeModel.equals to one of the list entries.
     */
    CountDownTimeModel selectedModel;
    public RedpacketCountDownTimeDialog setSelectedModel(CountDownTimeModel selectModel){
        this.selectedModel = selectModel;
        return this;
    }

    public  interface OnSelectItemListener {
        void onSelectItem(CountDownTimeModel itemModel);
    }

    OnSelectItemListener onSelectItemListener;


    public RedpacketCountDownTimeDialog setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
        return this;
    }

    CountDownTimeAdapter wheelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting requires a BaseActivity host, otherwise ClassCastException is thrown; this
        // activity is the context used for inflating and for the Dialog.
        mActivity              = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_redpacket_countdown_time, null);
        mWheel = view.findViewById(R.id.mWheel);
        mTvCancel = view.findViewById(R.id.mTvCancel);
        mTvCancel.setOnClickListener(this);
        mTvSure = view.findViewById(R.id.mTvSure);
        mTvSure.setOnClickListener(this);

        wheelAdapter = new CountDownTimeAdapter(mActivity);
        mWheel.setSkin(WheelView.Skin.None);
        // A missing or unknown preselection falls back to size minus 1: with six entries that is
        // index 5, the value-0 entry; a model found at index 2 starts the wheel on the 3-minute
        // row.
        if(selectedModel == null){
            mWheel.setSelection(mDataList.size() - 1);
        }else{
           int pos = mDataList.indexOf(selectedModel);
           if(pos < 0) {
                mWheel.setSelection(mDataList.size() - 1);
            }else{
                mWheel.setSelection(pos);
            }
        }
        mWheel.setWheelData(mDataList);
        mWheel.setWheelAdapter(wheelAdapter); // 文本数据源
        mWheel.setWheelSize(5); // 控件显示的条目数

        WheelView.WheelViewStyle style        = new WheelView.WheelViewStyle();
        style.backgroundColor                 = Color.parseColor("#FF161823");
        style.textColor                       = Color.parseColor("#F5F5F5");
        style.selectedTextColor               = Color.parseColor("#F5F5F5");
        style.textSize                        = 13;
        style.selectedTextSize                = 14;
        mWheel.setStyle(style);
        // Either scrolling or tapping records the position in the adapter, and onClick reads the
        // selected item from there.
        mWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                wheelAdapter.setSelectItem(i);
            }
        });
        mWheel.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                wheelAdapter.setSelectItem(position);
            }
        });

        return initDialog(view);
    }

    /**
     * Builds the Dialog with the PXBottomNewDialog style, anchors its window at the bottom and
     * sets its width to the full display width.
     */
    private Dialog initDialog(View view) {
        Dialog dialog                               = new Dialog(mActivity, R.style.PXBottomNewDialog);
        dialog.setContentView(view);
        Window window                               = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams params               = window.getAttributes();
        ((WindowManager.LayoutParams) params).width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // The fragment is removed before show adds it again, so calling show twice does not
            // add an already added fragment; state loss is tolerated, and a failure is only
            // printed, not rethrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mTvCancel) {
            // Cancel dismisses without notifying the listener.
            dismiss();
        } else if (i == R.id.mTvSure) {
            if (onSelectItemListener != null) {
                // Passes the adapter's item at selPos to the listener, then dismisses whether or
                // not a listener is set.
                onSelectItemListener.onSelectItem(wheelAdapter.getSelectItem());
            }
            dismiss();

        }
    }
}
