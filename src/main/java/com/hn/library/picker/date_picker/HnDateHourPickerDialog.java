/*
 * Date-and-hour variant: it turns the hour picker on and passes all four values to an
 * OnBirthdayListener when one is set.
 */
package com.hn.library.picker.date_picker;

import android.content.Context;

/**
 * 年月日 + 小时选择框，小时为两位（00~23）
 */
public class HnDateHourPickerDialog extends HnBaseDatePickerDialog {

    /**
     * Null until set; a confirm before then is dropped.
     */
    private OnBirthdayListener mListener;

    /**
     * @param limitToToday true 时不能选当前小时之后的时间
     */
    public HnDateHourPickerDialog(Context context, boolean limitToToday) {
        // The third argument true shows the hour picker.
        super(context, limitToToday, true);
    }

    public void setBirthdayListener(OnBirthdayListener listener) {
        mListener = listener;
    }

    @Override
    protected void onConfirm(String year, String month, String day, String hour) {
        if (mListener != null) {
            mListener.onClick(year, month, day, hour);
        }
    }

    /**
     * Receives the year, and month and day without padding, plus the hour as two digits.
     */
    public interface OnBirthdayListener {
        void onClick(String year, String month, String day, String hour);
    }
}
