/*
 * Inherits everything from DetailTextRow and hands it the detail's comments, the comments string
 * resource and the settings.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the result's comments.
 */
public class TestResultsCommentsRow extends DetailTextRow {

    public TestResultsCommentsRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getComments(), R.string.wp_testdetail_comments, settings);
    }
}
