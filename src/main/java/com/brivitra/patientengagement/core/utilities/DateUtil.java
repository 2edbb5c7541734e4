package com.brivitra.patientengagement.core.utilities;

import epic.mychart.android.library.utilities.DateFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the patientengagement screens show them.
 */
public class DateUtil {

    public enum DateFormatStyle {
        /**
         * The month's short name, the day and the year, as the user's locale writes them (for
         * example "Mar 5, 2024").
         */
        MEDIUM_MONTH_DATE_YEAR
    }

    public static String formatDate(Date date, DateFormatStyle style) {
        return DateFormatter.format(null, date, DateFormatter.FormatType.DATE);
    }

    /**
     * The number of calendar days from the date to today; negative for a day still to come.
     */
    public static int getDaysAgo(Date date) {
        return (int) Math.round((startOfDay(new Date()) - startOfDay(date)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
