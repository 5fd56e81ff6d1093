package com.cyratec.view.timepicker.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels (the only {@link TimePickerView.Type} there is) placed side by side,
 * with equal widths, in the given container (an empty horizontal ViewGroup). The year wheel runs
 * from the start to the end year; the day wheel always matches the chosen month, so 31 March
 * becomes 30 April when the month moves on. Each change reports the chosen date as "yyyy/MM/dd".
 */
public class WheelTime {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private int mStartYear = 1990;
    private int mEndYear = 2100;
    private boolean mCyclic = true;
    private onScrollListener mListener;

    public WheelTime(View view, TimePickerView.Type type) {
        ViewGroup container = (ViewGroup) view;
        mYear = addWheel(container);
        mMonth = addWheel(container);
        mDay = addWheel(container);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);

        NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
            if (picker != mDay) {
                updateDayRange();
            }
            if (mListener != null) {
                mListener.getChooseDate(getTime());
            }
        };
        mYear.setOnValueChangedListener(changeListener);
        mMonth.setOnValueChangedListener(changeListener);
        mDay.setOnValueChangedListener(changeListener);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        applyCyclic();
    }

    public void setStartYear(int startYear) {
        mStartYear = startYear;
    }

    public void setEndYear(int endYear) {
        mEndYear = endYear;
    }

    /**
     * Shows the given date. The month is 0-based, as in Calendar.
     */
    public void setPicker(int year, int month, int day) {
        mYear.setMinValue(mStartYear);
        mYear.setMaxValue(mEndYear);
        mYear.setValue(year);
        mMonth.setValue(month + 1);
        updateDayRange();
        mDay.setValue(day);
        applyCyclic();
    }

    public void setOnScrollListener(onScrollListener listener) {
        mListener = listener;
    }

    /**
     * The chosen date as "yyyy/MM/dd", e.g. "2019/03/05".
     */
    private String getTime() {
        return String.format(Locale.US, "%d/%02d/%02d", mYear.getValue(), mMonth.getValue(), mDay.getValue());
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // NumberPicker clamps the current value into the new range.
        mDay.setMaxValue(maxDay);
        applyCyclic();
    }

    /**
     * NumberPicker only wraps once its range is set, so this runs after every range change.
     */
    private void applyCyclic() {
        mYear.setWrapSelectorWheel(mCyclic);
        mMonth.setWrapSelectorWheel(mCyclic);
        mDay.setWrapSelectorWheel(mCyclic);
    }

    private static NumberPicker addWheel(ViewGroup container) {
        NumberPicker wheel = new NumberPicker(container.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Reports the date after each wheel change.
     */
    public interface onScrollListener {
        void getChooseDate(String date);
    }
}
