/*
 * Puts several components in one row, one line each, in list order. getText builds styled text
 * from componentLine for each component. getContentDescription builds plain text from each
 * component's accessibility description, so a screen reader hears other words than are shown. Both
 * read only the list given at construction.
 */
package epic.mychart.android.library.testresults.rows;

import android.content.Context;
import android.text.SpannableStringBuilder;

import epic.mychart.android.library.testresults.TestComponent;
import epic.mychart.android.library.testresults.TestResultsFormatter;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

import java.util.List;

/**
 * Shows the components that share one row, a line each: name with units, then the value. A screen
 * reader reads each component's accessibility description.
 */
public class TestResultsComponentsRow extends TestResultRow {

    private final List<TestComponent> components;
    private final TestResultsSettings settings;

    public TestResultsComponentsRow(List<TestComponent> components, TestResultsSettings settings) {
        this.components = components;
        this.settings = settings;
    }

    @Override
    public boolean shouldDisplay() {
        // An empty list hides the row, and so do settings that hide details.
        return settings.showsDetails() && !components.isEmpty();
    }

    @Override
    public CharSequence getText(Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (TestComponent component : components) {
            // Line breaks go only between components, so two components give two lines with no
            // break before or after them.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(componentLine(context, component));
        }
        return text;
    }

    @Override
    public CharSequence getContentDescription(Context context) {
        // Spoken text needs no styles, so a plain StringBuilder is used, with the same line breaks
        // as the shown text.
        StringBuilder description = new StringBuilder();
        for (TestComponent component : components) {
            if (description.length() > 0) {
                description.append('\n');
            }
            description.append(TestResultsFormatter.getAccessibilityDescription(context, component));
        }
        return description;
    }

    /**
     * The component's name with units, then its value when it has one.
     */
    static CharSequence componentLine(Context context, TestComponent component) {
        // The spannable builder keeps any styling the formatter put on the name and the value.
        SpannableStringBuilder line = new SpannableStringBuilder(TestResultsFormatter.getNameWithUnits(context, component));
        CharSequence value = TestResultsFormatter.getFormattedValue(context, component);
        // A component without a value gets its name line alone, without the two spaces.
        if (value != null) {
            line.append("  ").append(value);
        }
        return line;
    }
}
