/*
 * Inherits everything from DetailTextRow and gives it the detail's footer and the settings. It
 * passes 0 where the other such rows pass a title string resource.
 */
package epic.mychart.android.library.testresults.rows;

import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Shows the result's footer, with no title.
 */
public class TestResultsFooterRow extends DetailTextRow {

    public TestResultsFooterRow(TestResultDetail detail, TestResultsSettings settings) {
        super(detail.getFooter(), 0, settings);
    }
}
