/*
 * Inherits everything from DetailTextRow and hands it the detail's note, the note string resource
 * and the settings.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the note the provider wrote about the result.
 */
public class TestResultsNoteRow extends DetailTextRow {

    public TestResultsNoteRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getNote(), R.string.wp_testdetail_note, settings);
    }
}
