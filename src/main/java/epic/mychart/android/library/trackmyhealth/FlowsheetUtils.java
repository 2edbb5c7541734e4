package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.RangeType;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitConnection;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitSetup;
import epic.mychart.android.library.utilities.ColorUtil;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper functions shared by the Track My Health screens.
 */
public class FlowsheetUtils {

    static int getNormalColor(Context context){ return ColorUtil.getColor(context, R.color.wp_tmh_normal); }
    static int getAbnormalColor(Context context){ return ColorUtil.getColor(context, R.color.wp_tmh_abnormal); }

    /**
     * Out-of-range values use the abnormal color, and in-range values use black rather than the
     * normal color.
     */
    static int getStatusColor(Context context, boolean outOfRange){
        return outOfRange ? getAbnormalColor(context) :  getBlackColor(context);
    }

    static int getBlackColor(Context context) {
        return ColorUtil.getColor(context, R.color.wp_Black);
    }

    /**
     * Returns the stored range position.
     * If it does not exist, return the default position
     *
     * @return the range position
     */
    public static int getRangePosition(boolean is24HourFormat) {
        // This key must match saveRangePosition, and renaming it loses every stored position. When
        // nothing is stored, the month range's position for the given hour format is used.
        return PreferenceHelper.getInt("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION",
                RangeType.MONTH.getPosition(is24HourFormat));
    }

    /**
     * Saves the range position to the preferences
     *
     * @param position the position of the range
     */
    static void saveRangePosition(int position) {
        // This must use the same key as getRangePosition, or the saved position is never read
        // back.
        PreferenceHelper.putInt("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION",
                position);
    }

    static int getGoogleFitTitleRes(GoogleFitConnection connection, GoogleFitInfo info) {
        boolean hasLinkedUser = connection.isConnected();
        boolean hasDevices = !info.getLinkedDevices().isEmpty();

        // A connected account or any linked device is enough to switch the title to managing
        // connections.
        return (hasLinkedUser || hasDevices) ? R.string.wp_track_my_health_manage_connections :
                R.string.wp_connect_to_google_fit;

    }

    // Systolic and diastolic readings are blood pressure values
    public static boolean isBloodPressureType(int dataType) {
        return isBloodPressure(FlowsheetDataType.toDataType(dataType));
    }

    public static boolean isBloodPressure(FlowsheetDataType dataType) {
        return dataType == FlowsheetDataType.SYSTOLIC || dataType == FlowsheetDataType.DIASTOLIC;
    }

    /**
     * Determines if no reading has been recorded for the given date.
     * <p>
     * Timeless flowsheets are compared by date only, timed flowsheets by date and time.
     *
     * @param date The day to consider
     * @return true if no reading exists for the date's key; false if the readings are unavailable
     */
    static boolean isDateUnrecorded(Flowsheet flowsheet, Date date) {
        // Convert the selectedDate to the correct Calendar
        Calendar cal = Calendar.getInstance(LocaleUtil.getLocale());
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        // Maintain a set of all datekeys
        Set<Long> readingKeys = collectReadingKeys(flowsheet);
        // When readings are unavailable the date counts as recorded, so openAddReadings passes
        // true as its last argument.
        if (readingKeys == null) return false;

        // Determine if the given date key is in the set
        if (flowsheet.isTimeless()) { // Timeless, the key is built from the date only
            // The int key is widened to long because the set holds Long values. A boxed Integer
            // would never equal a Long, so contains would always miss.
            return !readingKeys.contains((long) DateFormatter.getDateKey(year, month, dayOfMonth));
        } else { // Timed, we must also consider the time
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            // Only the minute has to match and seconds are ignored, so readings within the same
            // minute share a key.
            return !readingKeys.contains(DateFormatter.getDateTimeKey(year, month, dayOfMonth, hour, minute));
        }
    }

    /**
     * Keys are built the same way isDateUnrecorded builds its lookup, and removed readings are
     * skipped so they never mark a date as taken. The result is null when readings are unavailable
     * and an empty set when there are none.
     */
    private static Set<Long> collectReadingKeys(Flowsheet flowsheet) {
        final List<FlowsheetReading> readings = FeatureToggles.getReadings(flowsheet.getKey()); // Readings already recorded for this flowsheet
        if (readings == null) {
            return null;
        }

        final boolean isTimeless = flowsheet.isTimeless();
        final Set<Long> existingDateKeys = new HashSet<>();
        for (FlowsheetReading reading : readings) {
            if (reading.isRemoved()) {
                continue;
            }
            Date date = reading.getDate();
            // Form the special date key.
            Calendar calendar = Calendar.getInstance(LocaleUtil.getLocale());
            // This uses the same locale calendar as the lookup, so both sides split a date into
            // identical fields.
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            if (isTimeless) {
                existingDateKeys.add((long) DateFormatter.getDateKey(year, month, dayOfMonth)); // Use an int
            }
            else {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                existingDateKeys.add(DateFormatter.getDateTimeKey(year, month, dayOfMonth, hour, minute)); // Use a long
            }
        }
        return existingDateKeys;
    }

    /**
     * Timeless rows match on the calendar date alone, while timed rows must also match on time.
     */
    private static boolean isSameDateOrTime(Date date, Date date2, boolean isTimeless) {
        if (isTimeless) {
            return DateFormatter.isSameDate(date, date2);
        } else {
            return DateFormatter.isSameDateTime(date, date2);
        }
    }

    /**
     * Returns null when no latest dates exist for the flowsheet or none is stored under key.
     */
    static Date getDateForKey(Flowsheet flowsheet, String key) {
        Map<String, Date> dates = FeatureToggles.getLatestReadingDates(flowsheet.getKey());
        if (dates == null) {
            return null;
        }
        return dates.get(key);
    }

    /**
     * Maps each reading on selectedDate to its row id. Because the loop runs backwards, an earlier
     * list entry for the same row overwrites a later one.
     */
    static HashMap<String, FlowsheetReading> mapReadingsByKey(Flowsheet flowsheet, Date selectedDate) {

        // Timeless flowsheets are compared by date only
        final boolean isTimeless = flowsheet.isTimeless();

        final HashMap<String, FlowsheetReading> readingsByRowId = new HashMap<>();

        // For the selected date, find all rows and their corresponding values
        List<FlowsheetReading> readings = FeatureToggles.getReadings(flowsheet.getKey());
        // Missing or empty readings give an empty map, never null.
        if (readings == null || readings.isEmpty()) return readingsByRowId;

        // The early break relies on matching readings sitting next to each other. A second
        // matching run higher in the list is never reached.
        boolean alreadyFound = false;

        // We are going to iterate from bottom to top of list. Once matches have been found,
        // the first reading that does not match ends the search.
        for (int i = readings.size() - 1; i >= 0; i--) {
            FlowsheetReading reading = readings.get(i);

            if (isSameDateOrTime(selectedDate, reading.getDate(), isTimeless)) {
                alreadyFound = true;
                readingsByRowId.put(reading.getRowId(), reading);
            } else if (alreadyFound) {
                break;
            }
        }

        return readingsByRowId;
    }

    static void openAddReadings(Fragment fragment, Flowsheet flowsheet, Date selectedDate) {
        // Determine if a reading exists for this date
        boolean isNew = isDateUnrecorded(flowsheet, selectedDate);
        // Collect all readings for the selected datetime
        HashMap<String, FlowsheetReading> readings = mapReadingsByKey(flowsheet, selectedDate);
        // The last argument is true when a reading exists for the date, or when readings are
        // unavailable.
        Intent intent = AddFlowsheetReadingsActivity.makeIntent(fragment.getContext(), flowsheet, selectedDate, readings, !isNew);
        // The result returns to this fragment's onActivityResult under request code 12345, so the
        // handler there must check the same number.
        fragment.startActivityForResult(intent, 12345);
    }

    /**
     * Accepts anything Double.parseDouble takes, such as "1e5", "NaN" or "Infinity". Null or empty
     * text gives false.
     */
    public static boolean isNumeric(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return false;
        }
        try {
            Double.parseDouble(text);
            return true;
        } catch(NumberFormatException e) {}
        return false;
    }

    /**
     * Determines if the row's value is out of a defined range
     *
     * @param value the value to check
     * @param row the row that the value belongs to
     * @return true if the row's value is out of range
     */
    static boolean isOutOfRange(double value, FlowsheetRow row){
        // Warning bounds are exclusive: with a high warning of 140, the value 140 is in range and
        // 141 is out. An absent limit never flags a value.
        return (row.hasHighWarning() && (value > row.getHighWarning())
                || (row.hasLowWarning() && (value < row.getLowWarning())));
    }

    /**
     * Unparsable text yields -1.0, which is the same result "-1" parses to.
     */
    static double parseDoubleOrDefault(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return -1.0;
        }
    }

    /**
     * Text with a decimal part, such as "2.5", fails integer parsing and gives -1.
     */
    static int parseIntOrDefault(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Prompts only when connected. It lists rows that appear in neither array from the connection
     * nor the declined ids, and only their ids reach the confirm listener.
     */
    static void showSyncPrompt(
            Context context,
            GoogleFitConnection connection,
            GoogleFitInfo fitInfo,
            Map<Integer, String> titleMap,
            ReadingsActionCallback callback
    ) {
        if (!connection.isConnected()) return;

        // Titles go in a set, so rows that share a title are named once in the message while every
        // row id is still kept.
        Set<String> newRowTitles = new HashSet<>();
        Set<Integer> newRowIds = new HashSet<>();
        int[] exhaustedRowIds = connection.getExhaustedRowIds();
        int[] deniedRowIds = connection.getDeniedRowIds();
        for (int rowId : fitInfo.getRowIds()) {
            if (isAlreadySynced(rowId, exhaustedRowIds, deniedRowIds)) continue;
            newRowTitles.add(titleMap.get(rowId));
            newRowIds.add(rowId);
        }

        if (!newRowTitles.isEmpty()) {
            final String applicationName = MyChartManager.getApplicationName(context);
            final String screenTitle = context.getString(R.string.wp_track_my_health_manage_connections);
            final String rowNames = StringUtils.join(newRowTitles, CustomStrings.getString(context, CustomStrings.StringType.ListSeparatorPrimary));
            // The dialog cannot be cancelled, so one of its two buttons must be chosen.
            AlertDialogHelper.showDialog(
                    context, "",
                    context.getString(R.string.wp_google_fit_new_rows_available_to_sync, rowNames, applicationName, screenTitle),
                    context.getString(R.string.wp_google_fit_new_rows_available_to_sync_positive),
                    context.getString(R.string.wp_google_fit_new_rows_available_to_sync_negative),
                    new SyncConfirmListener(callback, newRowIds)
            ).setCancelable(false);
        }
    }

    /**
     * A row is skipped if it is in either array or in GoogleFitSetup's declined ids. Null or empty
     * arrays are simply passed over.
     */
    private static boolean isAlreadySynced(int rowId, int[] exhaustedRows, int[] deniedRows) {
        // Check the rows reported as exhausted.
        if (exhaustedRows != null && exhaustedRows.length > 0) {
            for (int id : exhaustedRows) {
                if (id == rowId) {
                    return true; // Return true if the rowId is found in the exhausted rows list.
                }
            }
        }

        // Check the rows reported as denied.
        if (deniedRows != null && deniedRows.length > 0) {
            for (int id : deniedRows) {
                if (id == rowId) {
                    return true; // Return true if the rowId is found in the denied rows list.
                }
            }
        }

        for (Integer denied : GoogleFitSetup.getDeclinedRowIds()) {
            if (denied == rowId) {
                return true;
            }
        }

        return false; // Return false if the rowId is not found in any of the lists.
    }
}
