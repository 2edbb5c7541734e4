/*
 * Inherits everything from DetailTextRow and gives it the detail's link, the link string resource
 * and the settings.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the link that comes with the result.
 */
public class TestResultsLinkRow extends DetailTextRow {

    public TestResultsLinkRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getLink(), R.string.wp_testdetail_link, settings);
    }
}
