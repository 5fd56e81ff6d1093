package com.cyratec.view.timepicker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the time picker.
 */
public class DateUtils {

    /**
     * Parses date with the given SimpleDateFormat pattern, e.g. parse("2019-03-05", "yyyy-MM-dd").
     * Returns null when the text does not match the pattern.
     */
    public static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
