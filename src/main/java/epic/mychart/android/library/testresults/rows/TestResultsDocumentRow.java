/*
 * Inherits everything from DetailTextRow and hands it the detail's document, the document string
 * resource and the settings.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the document that comes with the result.
 */
public class TestResultsDocumentRow extends DetailTextRow {

    public TestResultsDocumentRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getDocument(), R.string.wp_testdetail_document, settings);
    }
}
