/*
 * Builds the row that offers printing. It shows when the settings allow printing, and its text is
 * the print string with the detail's name filled in.
 */
package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * Tells where the result can be printed, when the settings allow printing.
 */
public class TestResultsPrintRow extends TestResultRow {

    private final TestResultDetail detail;
    private final TestResultsSettings settings;

    public TestResultsPrintRow(TestResultDetail detail, TestResultsSettings settings) {
        this.detail = detail;
        this.settings = settings;
    }

    @Override
    public boolean shouldDisplay() {
        // Unlike the component and scan rows, the details setting plays no part here.
        return settings.allowsPrinting();
    }

    @Override
    public CharSequence getText(Context context) {
        return context.getString(R.string.wp_testdetail_print, detail.getName());
    }
}
