package epic.mychart.android.library.utilities;

import android.content.Context;

import java.text.DateFormat;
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
}
