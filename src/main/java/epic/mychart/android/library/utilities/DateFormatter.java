package epic.mychart.android.library.utilities;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/**
 * Dates and times as the user's locale writes them.
 */
public class DateFormatter {

    public enum FormatType {
        DATE,
        TIME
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
