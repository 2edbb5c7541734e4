package epic.mychart.android.library.utilities;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the user's locale writes them.
 */
public class DateFormatter {

    public enum FormatType {
        DATE,
        TIME
    }

    /**
     * A date as the server writes it ("2025-02-20T10:15:00"), or null when the text is not one.
     */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Context context, Date date) {
        return format(context, date, FormatType.DATE);
    }

    public static String format(Context context, Date date, FormatType type) {
        if (date == null) {
            return "";
        }
        DateFormat format = type == FormatType.TIME ? android.text.format.DateFormat.getTimeFormat(context) : DateFormat.getDateInstance(DateFormat.MEDIUM);
        return format.format(date);
    }

    /**
     * A number for a calendar day (month counted from 0): the same day gives the same key.
     */
    public static int getDateKey(int year, int month, int dayOfMonth) {
        return (year * 100 + month) * 100 + dayOfMonth;
    }

    /**
     * A number for a minute of a calendar day: the same minute gives the same key.
     */
    public static long getDateTimeKey(int year, int month, int dayOfMonth, int hour, int minute) {
        return (getDateKey(year, month, dayOfMonth) * 100L + hour) * 100 + minute;
    }

    public static boolean isSameDate(Date date, Date date2) {
        return getDateTimeKey(date) / 10000 == getDateTimeKey(date2) / 10000;
    }

    /**
     * Whether both fall in the same minute.
     */
    public static boolean isSameDateTime(Date date, Date date2) {
        return getDateTimeKey(date) == getDateTimeKey(date2);
    }

    private static long getDateTimeKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getDateTimeKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }
}
