/*
 * Lists the home screen's features, each with the string resource for its name and the security
 * point strings that must be granted before SpringboardActivity shows it. The activity walks
 * values() in declaration order, so this order is the order of the list.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * The features the home screen offers, each with its name and the security points that open it.
 */
public enum SpringboardItem {
    LETTERS(R.string.wp_springboard_letters, "LETTERS"),
    DOCUMENT_CENTER(R.string.wp_springboard_document_center, "DOCUMENTCENTER"),
    MEDICATIONS(R.string.wp_medications_activity_title, "MEDICATIONS"),
    EDUCATION(R.string.wp_education_titles_activity_title, "EDUCATION"),
    COVID(R.string.wp_springboard_covid, "COVIDSTATUS"),
    ARRIVAL_DEBUG(R.string.wp_springboard_arrival_debug, "APPTARRIVAL"),
    TRACK_MY_HEALTH(R.string.wp_springboard_track_my_health, "FLOWSHEETS"),
    TEST_RESULTS(R.string.wp_springboard_test_results, "LABS");

    private final int nameResource;
    private final String[] securityPoints;

    /**
     * The varargs let an entry name several security points; every entry here passes one.
     */
    SpringboardItem(int nameResource, String... securityPoints) {
        this.nameResource = nameResource;
        this.securityPoints = securityPoints;
    }

    public String getName(Context context) {
        return context.getString(nameResource);
    }

    public String[] getSecurityPointStrings() {
        return securityPoints;
    }
}
