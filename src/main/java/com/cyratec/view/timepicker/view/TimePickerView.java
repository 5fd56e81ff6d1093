package com.cyratec.view.timepicker.view;

/**
 * Date picker settings shared with {@link WheelTime}.
 */
public class TimePickerView {

    /**
     * Which wheels a picker shows.
     */
    public enum Type {
        /** Year, month and day. */
        YEAR_MONTH_DAY
    }
}
