package epic.mychart.android.library.testresults.rows;

import android.content.Context;
import android.text.TextUtils;

import epic.mychart.android.library.testresults.TestComponent;
import epic.mychart.android.library.testresults.TestResultsFormatter;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

/**
 * A component with detail text, in a row of its own: its line as in the shared row, then the
 * detail text. It shows when the settings show details.
 */
public class TestComponentRow extends TestResultRow {

    private final TestComponent component;
    private final TestResultsSettings settings;

    public TestComponentRow(TestComponent component, TestResultsSettings settings) {
        this.component = component;
        this.settings = settings;
    }

    @Override
    public boolean shouldDisplay() {
        return settings.showsDetails();
    }

    @Override
    public CharSequence getText(Context context) {
        return TextUtils.concat(TestResultsComponentsRow.componentLine(context, component), "\n", component.getDetailText());
    }

    @Override
    public CharSequence getContentDescription(Context context) {
        return TestResultsFormatter.getAccessibilityDescription(context, component) + "\n" + component.getDetailText();
    }
}
