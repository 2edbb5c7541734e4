/*
 * Builds the row listing the detail's scans by name. It shows only when the settings show details
 * and the scan list has items. Its text is the scans title above the names.
 */
package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.TestScan;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the names of the result's scanned documents, one a line, when the settings show details
 * and there is any.
 */
public class TestResultsScanRow extends TestResultRow {

    private final TestResultDetail detail;
    private final TestResultsSettings settings;

    public TestResultsScanRow(TestResultDetail detail, TestResultsSettings settings) {
        this.detail = detail;
        this.settings = settings;
    }

    @Override
    public boolean shouldDisplay() {
        // getScans() must not return null here, since its items are read without a check.
        return settings.showsDetails() && !detail.getScans().getItems().isEmpty();
    }

    @Override
    public CharSequence getText(Context context) {
        List<String> names = new ArrayList<>();
        for (TestScan scan : detail.getScans().getItems()) {
            names.add(scan.getName());
        }
        // Names keep list order and are joined only by line breaks, so scans named A and B give A,
        // a line break, then B under the title.
        return titled(context, R.string.wp_testdetail_scans, String.join("\n", names));
    }
}
