/*
 * Unit tests for TestResultsFormatter's static methods that need no server or sign-in. Helpers
 * parse components and details from XML with fixed names and values. Three tests cover a table of
 * accessibility descriptions over units, low and high limits, the abnormal flag and comments;
 * collection text over every mix of date, source and type; and a right-to-left locale.
 */
package epic.mychart.android.library.testresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestResultsFormatterTest {

    /**
     * Robolectric's application supplies the string resources and locale that the formatter uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static TestResultDetail detail(String body) {
        return JsonUtils.parseObject("<TestResultDetail><Name>Panel</Name>" + body + "</TestResultDetail>", "TestResultDetail", TestResultDetail.class);
    }

    /**
     * Every component is named Glucose with value 140, so each expected string begins "Glucose:
     * 140".
     */
    private static TestComponent component(String body) {
        return JsonUtils.parseObject("<TestComponent><Name>Glucose</Name><Value>140</Value>" + body + "</TestComponent>", "TestComponent", TestComponent.class);
    }

    @Test
    public void accessibilityTextForEachArgumentList() {
        // Parts follow a fixed order: the value with units, ", abnormal", the reference range,
        // then comments. Only High gives "99 or less", only Low gives "70 or more", and both give
        // "70 - 99".
        String[][] cases = {
                {"", "Glucose: 140"},
                {"<Abnormal>true</Abnormal><Comments>Repeat</Comments>", "Glucose: 140, abnormal. Comments: Repeat"},
                {"<High>99</High>", "Glucose: 140. Reference range: 99 or less"},
                {"<Low>70</Low><Abnormal>true</Abnormal><Comments>Repeat</Comments>", "Glucose: 140, abnormal. Reference range: 70 or more. Comments: Repeat"},
                {"<Units>mg/dL</Units><Abnormal>true</Abnormal>", "Glucose: 140 mg/dL, abnormal"},
                {"<Units>mg/dL</Units><Comments>Repeat</Comments>", "Glucose: 140 mg/dL. Comments: Repeat"},
                {"<Units>mg/dL</Units><Low>70</Low><High>99</High>", "Glucose: 140 mg/dL. Reference range: 70 - 99"},
                {"<Units>mg/dL</Units><Low>70</Low><High>99</High><Abnormal>true</Abnormal><Comments>Repeat</Comments>",
                        "Glucose: 140 mg/dL, abnormal. Reference range: 70 - 99. Comments: Repeat"},
        };
        for (String[] c : cases) {
            assertEquals(c[1], TestResultsFormatter.getAccessibilityDescription(context, component(c[0])));
        }
        // A component with no Value must give null rather than an empty or partial string.
        assertNull(TestResultsFormatter.getFormattedValue(context, JsonUtils.parseObject("<TestComponent><Name>X</Name></TestComponent>", "TestComponent", TestComponent.class)));
    }

    @Test
    public void collectionTextForEachCombination() {
        String date = "<CollectionDate>2025-01-15T08:55:00</CollectionDate>";
        // The expected date is built with the same DateFormatter, so the check does not depend on
        // the device's date format.
        String shown = DateFormatter.formatDate(context, DateFormatter.parseDate("2025-01-15T08:55:00"));
        // Eight specimens cover every combination of date, source and type, including none of
        // them.
        TestResultDetail detail = detail("<Specimens>"
                + "<TestSpecimen>" + date + "<Source>Blood</Source><Type>Venous</Type></TestSpecimen>"
                + "<TestSpecimen>" + date + "<Source>Blood</Source></TestSpecimen>"
                + "<TestSpecimen>" + date + "<Type>Venous</Type></TestSpecimen>"
                + "<TestSpecimen><Source>Blood</Source><Type>Venous</Type></TestSpecimen>"
                + "<TestSpecimen>" + date + "</TestSpecimen>"
                + "<TestSpecimen><Source>Blood</Source></TestSpecimen>"
                + "<TestSpecimen><Type>Venous</Type></TestSpecimen>"
                + "<TestSpecimen></TestSpecimen>"
                + "</Specimens>");

        // Each specimen gives one line, joined by newlines with none at the end. The empty
        // specimen adds no line, so eight specimens make seven lines.
        assertEquals("Collected on " + shown + ". Source: Blood. Type: Venous.\n"
                + "Collected on " + shown + ". Source: Blood.\n"
                + "Collected on " + shown + ". Type: Venous.\n"
                + "Source: Blood. Type: Venous.\n"
                + "Collected on " + shown + ".\n"
                + "Source: Blood.\n"
                + "Type: Venous.", TestResultsFormatter.getCollectionDescription(context, detail));
        // A detail with no specimens gives null, not an empty string.
        assertNull(TestResultsFormatter.getCollectionDescription(context, detail("")));
    }

    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void rightToLeftPutsTheUnitsFirst() {
        assertEquals("mg/dL Glucose", TestResultsFormatter.getNameWithUnits(context, component("<Units>mg/dL</Units>")).toString());
    }
}
