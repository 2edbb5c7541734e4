/*
 * Stores declined row ids as a string set in preferences. getDeclinedRowIds reads them back as
 * integers, and declineRowIds adds to the stored set instead of replacing it.
 */
package epic.mychart.android.library.googlefit;

import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * The rows the user chose not to sync with Google Fit, kept so they are not offered again.
 */
public class GoogleFitSetup {

    static final String KEY_DECLINED_ROW_IDS = "epic.mychart.android.library.googlefit.GoogleFitSetup#KEY_DECLINED_ROW_IDS";

    public static Set<Integer> getDeclinedRowIds() {
        Set<Integer> rowIds = new HashSet<>();
        // Each entry must be a decimal string as declineRowIds writes it, or parseInt throws
        // NumberFormatException.
        for (String rowId : PreferenceHelper.getStringSet(KEY_DECLINED_ROW_IDS)) {
            rowIds.add(Integer.parseInt(rowId));
        }
        return rowIds;
    }

    public static void declineRowIds(Set<Integer> rowIds) {
        // Adding to the stored set keeps earlier declines; an id declined twice is kept once.
        Set<String> declined = PreferenceHelper.getStringSet(KEY_DECLINED_ROW_IDS);
        for (Integer rowId : rowIds) {
            declined.add(String.valueOf(rowId));
        }
        PreferenceHelper.putStringSet(KEY_DECLINED_ROW_IDS, declined);
    }
}
