/*
 * Date-only variant: the hour picker is hidden and the hour string the base passes in is dropped.
 */
package com.hn.library.picker.date_picker;

import android.content.Context;

/**
 * 年月日选择框
 */
public class HnDatePickerDialog extends HnBaseDatePickerDialog {

    /**
     * Null until set; a confirm before then is dropped.
     */
    private OnBirthdayListener mListener;

    /**
     * @param limitToToday true 时不能选今天之后的日期
     */
    public HnDatePickerDialog(Context context, boolean limitToToday) {
        super(context, limitToToday, false);
    }

    public void setBirthdayListener(OnBirthdayListener listener) {
        mListener = listener;
    }

    @Override
    protected void onConfirm(String year, String month, String day, String hour) {
        // Only year, month and day are forwarded; the hour argument is ignored.
        if (mListener != null) {
            mListener.onClick(year, month, day);
        }
    }

    public interface OnBirthdayListener {
        void onClick(String year, String month, String day);
    }
}
