/*
 * Builds the detail row about how the specimens were collected. It shows when the detail has a
 * specimens object with at least one item, whatever the settings say. Its text is the collection
 * title on its own line, above the formatter's description of the whole detail.
 */
package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.TestResultsFormatter;

/**
 * Shows how the result's specimens were collected, when it names any.
 */
public class TestDetailSummary extends TestResultRow {

    private final TestResultDetail detail;

    public TestDetailSummary(TestResultDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean shouldDisplay() {
        return detail.getSpecimens() != null && !detail.getSpecimens().getItems().isEmpty();
    }

    @Override
    public CharSequence getText(Context context) {
        return titled(context, R.string.wp_testdetail_collection, TestResultsFormatter.getCollectionDescription(context, detail));
    }
}
