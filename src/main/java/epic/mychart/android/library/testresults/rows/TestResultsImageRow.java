/*
 * Inherits everything from DetailTextRow and gives it the detail's image, the image string
 * resource and the settings.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the images taken for the result.
 */
public class TestResultsImageRow extends DetailTextRow {

    public TestResultsImageRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getImage(), R.string.wp_testdetail_image, settings);
    }
}
