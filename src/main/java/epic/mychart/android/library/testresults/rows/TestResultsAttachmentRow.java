/*
 * All behaviour comes from DetailTextRow. The constructor only chooses what to give it: the
 * detail's attachment, the attachment string resource and the settings.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the attachment that comes with the result.
 */
public class TestResultsAttachmentRow extends DetailTextRow {

    public TestResultsAttachmentRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getAttachment(), R.string.wp_testdetail_attachment, settings);
    }
}
