package epic.mychart.android.library.customobjects;

import java.util.Calendar;
import java.util.Date;

/**
 * The spans of time readings are shown for, in the order the range list offers them.
 */
public enum RangeType {
    WEEK(Calendar.WEEK_OF_YEAR),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR);

    private final int calendarField;

    RangeType(int calendarField) {
        this.calendarField = calendarField;
    }

    /**
     * The range's place in the range list; the list is the same in either hour format.
     */
    public int getPosition(boolean is24HourFormat) {
        return ordinal();
    }

    /**
     * The start of the range that ends at end.
     */
    public Date getStart(Date end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        calendar.add(calendarField, -1);
        return calendar.getTime();
    }
}
