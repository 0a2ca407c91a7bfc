/*
 * Builds a full-width dialog at the bottom of the screen with year, month, day and optional hour
 * NumberPickers, all starting at the current time. Every year, month or day change calls
 * updateRanges, which lowers the upper bounds so the day fits the selected month and, when limited
 * to today, nothing later than now can be picked. Confirm closes the dialog and hands the chosen
 * values to the subclass's onConfirm as strings.
 */
package com.hn.library.picker.date_picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.hn.library.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期（可带小时）选择框，{@link HnDatePickerDialog} 和 {@link HnDateHourPickerDialog} 共用。
 */
abstract class HnBaseDatePickerDialog extends Dialog {

    /**
     * Years reach this many back from the current year; forward they reach 10 years, or none when
     * limited to today.
     */
    private static final int YEAR_RANGE = 100;

    private final NumberPicker mNpYear;
    private final NumberPicker mNpMonth;
    private final NumberPicker mNpDay;
    private final NumberPicker mNpHour;
    private final boolean mLimitToToday;
    private final boolean mShowHour;

    /**
     * @param limitToToday true 时不能选今天（当前小时）之后的时间
     */
    HnBaseDatePickerDialog(Context context, boolean limitToToday, boolean showHour) {
        super(context);
        mLimitToToday = limitToToday;
        mShowHour = showHour;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.libb_dialog_date_picker);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background and shape show;
            // MATCH_PARENT width makes it span the screen at the bottom.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        mNpYear = findViewById(R.id.libb_np_year);
        mNpMonth = findViewById(R.id.libb_np_month);
        mNpDay = findViewById(R.id.libb_np_day);
        mNpHour = findViewById(R.id.libb_np_hour);
        mNpHour.setVisibility(showHour ? View.VISIBLE : View.GONE);
        // The formatter only changes what is displayed; getValue still returns the plain int.
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.getDefault(), "%02d", value);
        mNpHour.setFormatter(twoDigits);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        mNpYear.setMinValue(year - YEAR_RANGE);
        // Example: if the current year is Y, the range is Y-100 to Y when limited, otherwise Y-100
        // to Y+10.
        mNpYear.setMaxValue(limitToToday ? year : year + 10);
        mNpYear.setValue(year);
        // Without wrapping, scrolling stops at the ends instead of jumping from the oldest year to
        // the newest.
        mNpYear.setWrapSelectorWheel(false);
        mNpMonth.setMinValue(1);
        mNpMonth.setMaxValue(12);
        mNpMonth.setValue(now.get(Calendar.MONTH) + 1);
        mNpDay.setMinValue(1);
        // This uses the current month's length; updateRanges corrects it for the selected month
        // straight away.
        mNpDay.setMaxValue(now.getActualMaximum(Calendar.DAY_OF_MONTH));
        mNpDay.setValue(now.get(Calendar.DAY_OF_MONTH));
        mNpHour.setMinValue(0);
        mNpHour.setMaxValue(23);
        mNpHour.setValue(now.get(Calendar.HOUR_OF_DAY));

        // The hour picker gets no listener, because its value does not affect any other range.
        NumberPicker.OnValueChangeListener rangeUpdater = (picker, oldVal, newVal) -> updateRanges();
        mNpYear.setOnValueChangedListener(rangeUpdater);
        mNpMonth.setOnValueChangedListener(rangeUpdater);
        mNpDay.setOnValueChangedListener(rangeUpdater);
        // Run once here so the limits apply before the user touches anything.
        updateRanges();

        findViewById(R.id.libb_date_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.libb_date_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs.
            dismiss();
            onConfirm(String.valueOf(mNpYear.getValue()), String.valueOf(mNpMonth.getValue()),
                    String.valueOf(mNpDay.getValue()),
                    String.format(Locale.getDefault(), "%02d", mNpHour.getValue()));
        });
    }

    /**
     * 月份、天数（和小时）的可选范围随年月变化
     */
    private void updateRanges() {
        // The bounds are set in order: month first, then day, then hour. NumberPicker lowers its
        // value when the max drops below it, so each later step reads an already clamped value.
        // Example when limited, with now at month 5, day 14, hour 9: choosing the current year
        // caps month at 5, then month 5 caps day at 14, then day 14 caps hour at 9. An earlier
        // year gives 12 months and full-length months.
        Calendar now = Calendar.getInstance();
        boolean thisYear = mLimitToToday && mNpYear.getValue() == now.get(Calendar.YEAR);
        mNpMonth.setMaxValue(thisYear ? now.get(Calendar.MONTH) + 1 : 12);

        Calendar selected = Calendar.getInstance();
        // Clearing and setting day 1 makes getActualMaximum report the selected month's length
        // without leftover fields rolling the date over; for month 2 of a leap year it gives 29.
        selected.clear();
        selected.set(mNpYear.getValue(), mNpMonth.getValue() - 1, 1);
        int maxDay = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean thisMonth = thisYear && mNpMonth.getValue() == now.get(Calendar.MONTH) + 1;
        mNpDay.setMaxValue(thisMonth ? now.get(Calendar.DAY_OF_MONTH) : maxDay);

        if (mShowHour) {
            boolean today = thisMonth && mNpDay.getValue() == now.get(Calendar.DAY_OF_MONTH);
            mNpHour.setMaxValue(today ? now.get(Calendar.HOUR_OF_DAY) : 23);
        }
    }

    /**
     * 点击确定。月、日不补零，小时补成两位
     */
    protected abstract void onConfirm(String year, String month, String day, String hour);
}
