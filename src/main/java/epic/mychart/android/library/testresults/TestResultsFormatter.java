/*
 * Static helpers that turn test result model objects into display text and detail-screen rows.
 * getFormattedValue and getNameWithUnits style a component's value and its name and units
 * according to its abnormal flag. getAccessibilityDescription builds a spoken summary, choosing a
 * string resource by which optional parts are present. buildDetailRows creates each row type,
 * keeps only the rows whose shouldDisplay returns true through addIfDisplayed, and sums those
 * keeps into a count row. getCollectionDescription joins per-specimen descriptions, each chosen by
 * which of date, source and type are present.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.rows.TestDetailNotes;
import epic.mychart.android.library.testresults.rows.TestDetailSummary;
import epic.mychart.android.library.testresults.rows.TestComponentRow;
import epic.mychart.android.library.testresults.rows.TestResultRow;
import epic.mychart.android.library.testresults.rows.TestResultsAttachmentRow;
import epic.mychart.android.library.testresults.rows.TestResultsComponentsRow;
import epic.mychart.android.library.testresults.rows.TestResultsCommentsRow;
import epic.mychart.android.library.testresults.rows.TestResultsCountRow;
import epic.mychart.android.library.testresults.rows.TestResultsDocumentRow;
import epic.mychart.android.library.testresults.rows.TestResultsFooterRow;
import epic.mychart.android.library.testresults.rows.TestResultsHeaderRow;
import epic.mychart.android.library.testresults.rows.TestResultsImageRow;
import epic.mychart.android.library.testresults.rows.TestResultsLinkRow;
import epic.mychart.android.library.testresults.rows.TestResultsNoteRow;
import epic.mychart.android.library.testresults.rows.TestResultsPrintRow;
import epic.mychart.android.library.testresults.rows.TestResultsScanRow;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;
import epic.mychart.android.library.utilities.DateFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TestResultsFormatter {
    /**
     * Returns null when the component has no value, so callers must handle a null result. The
     * abnormal flag picks the value style. The span is SPAN_EXCLUSIVE_EXCLUSIVE, so text
     * appended later does not take the style.
     */
    public static CharSequence getFormattedValue(Context context, TestComponent testComponent) {
        int style;
        if (testComponent.isAbnormal()) {
            style = R.style.WP_Text_TestResultValueAbnormal;
        } else {
            style = R.style.WP_Text_TestResultValue;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (StringUtils.isNullOrEmpty(testComponent.getValue())) {
            return null;
        }
        spannableStringBuilder.append(testComponent.getValue());
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, style), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The name takes the abnormal or normal body style, while the units always take the secondary
     * subhead style. buildStyledText receives two text and style pairs in display order.
     */
    public static CharSequence getNameWithUnits(Context context, TestComponent testComponent) {
        int style;
        if (testComponent.isAbnormal()) {
            style = R.style.WP_Text_Body_Abnormal;
        } else {
            style = R.style.WP_Text_Body;
        }
        // Right-to-left layouts put the units before the name.
        if (!context.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            return StringUtils.buildStyledText(context, testComponent.getName(), style, testComponent.getUnits(), R.style.WP_Text_Subhead_Secondary);
        }
        return StringUtils.buildStyledText(context, testComponent.getUnits(), R.style.WP_Text_Subhead_Secondary, testComponent.getName(), style);
    }

    /**
     * Picks one of sixteen string resources from four tests made in turn: units non-empty,
     * reference range non-empty, abnormal, and comments non-empty. Format arguments are always
     * name and value, followed by units, range and comments in that order when they are present.
     * For example, units of mg/dL, an empty range, a normal flag and no comments select
     * wp_testdetail_acc_component_value_unit with the name, value and units.
     */
    public static String getAccessibilityDescription(Context context, TestComponent testComponent) {
        boolean isAbnormal = testComponent.isAbnormal();
        // The range is fetched once through the context and reused by every branch that needs it.
        String range = testComponent.getReferenceRange(context);
        if (!StringUtils.isNullOrEmpty(testComponent.getUnits())) {
            if (!StringUtils.isNullOrEmpty(range)) {
                if (isAbnormal) {
                    if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                        return context.getString(R.string.wp_testdetail_acc_component_value_unit_range_abnormal_comments, testComponent.getName(), testComponent.getValue(), testComponent.getUnits(), range, testComponent.getComments());
                    }
                    return context.getString(R.string.wp_testdetail_acc_component_value_unit_range_abnormal, testComponent.getName(), testComponent.getValue(), testComponent.getUnits(), range);
                } else if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                    return context.getString(R.string.wp_testdetail_acc_component_value_unit_range_comments, testComponent.getName(), testComponent.getValue(), testComponent.getUnits(), range, testComponent.getComments());
                } else {
                    return context.getString(R.string.wp_testdetail_acc_component_value_unit_range, testComponent.getName(), testComponent.getValue(), testComponent.getUnits(), range);
                }
            } else if (isAbnormal) {
                if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                    return context.getString(R.string.wp_testdetail_acc_component_value_unit_abnormal_comments, testComponent.getName(), testComponent.getValue(), testComponent.getUnits(), testComponent.getComments());
                }
                return context.getString(R.string.wp_testdetail_acc_component_value_unit_abnormal, testComponent.getName(), testComponent.getValue(), testComponent.getUnits());
            } else if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                return context.getString(R.string.wp_testdetail_acc_component_value_unit_comments, testComponent.getName(), testComponent.getValue(), testComponent.getUnits(), testComponent.getComments());
            } else {
                return context.getString(R.string.wp_testdetail_acc_component_value_unit, testComponent.getName(), testComponent.getValue(), testComponent.getUnits());
            }
        } else if (!StringUtils.isNullOrEmpty(range)) {
            if (isAbnormal) {
                if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                    return context.getString(R.string.wp_testdetail_acc_component_value_range_abnormal_comments, testComponent.getName(), testComponent.getValue(), range, testComponent.getComments());
                }
                return context.getString(R.string.wp_testdetail_acc_component_value_range_abnormal, testComponent.getName(), testComponent.getValue(), range);
            } else if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                return context.getString(R.string.wp_testdetail_acc_component_value_range_comments, testComponent.getName(), testComponent.getValue(), range, testComponent.getComments());
            } else {
                return context.getString(R.string.wp_testdetail_acc_component_value_range, testComponent.getName(), testComponent.getValue(), range);
            }
        } else if (isAbnormal) {
            if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
                return context.getString(R.string.wp_testdetail_acc_component_value_abnormal_comments, testComponent.getName(), testComponent.getValue(), testComponent.getComments());
            }
            return context.getString(R.string.wp_testdetail_acc_component_value_abnormal, testComponent.getName(), testComponent.getValue());
        } else if (!StringUtils.isNullOrEmpty(testComponent.getComments())) {
            return context.getString(R.string.wp_testdetail_acc_component_value_comments, testComponent.getName(), testComponent.getValue(), testComponent.getComments());
        } else {
            return context.getString(R.string.wp_testdetail_acc_component_value, testComponent.getName(), testComponent.getValue());
        }
    }

    /**
     * Returns an empty list for a null detail. Rows come out in this order: header, comments,
     * attachment, document, note, detail notes, scan, image, link, footer, one grouped components
     * row, one row per standalone component, count, summary and print. The count row receives the
     * number of displayed rows from comments through the standalone components. For example, if
     * comments and footer show and four components exist, one of them with detail text, the total
     * is 2 + 1 + 1 = 4.
     */
    public static List<TestResultRow> buildDetailRows(TestResultDetail testResultDetail, TestResultsSettings testResultsSettings, IComponentHost host, FragmentActivity activity, String sourceKey, PatientContext patientContext) {
        List<TestResultRow> rows = new ArrayList<>();
        if (testResultDetail == null) {
            return rows;
        }
        // The header row is not part of the row count.
        addIfDisplayed(new TestResultsHeaderRow(testResultDetail, testResultsSettings, host, activity, sourceKey, patientContext), rows);
        // Java evaluates the operands of + from left to right, so the rows are added to the list
        // in the written order while their 0 or 1 results are summed.
        int count = addIfDisplayed(new TestResultsCommentsRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsAttachmentRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsDocumentRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsNoteRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestDetailNotes(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsScanRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsImageRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsLinkRow(testResultDetail, testResultsSettings), rows) + addIfDisplayed(new TestResultsFooterRow(testResultDetail, testResultsSettings), rows);
        List<TestComponent> standaloneComponents = new ArrayList<>();
        List<TestComponent> groupedComponents = new ArrayList<>();
        // Components with detail text get a row of their own; the others share one row.
        for (TestComponent testComponent : testResultDetail.getComponents().getItems()) {
            if (!StringUtils.isNullOrEmpty(testComponent.getDetailText())) {
                standaloneComponents.add(testComponent);
            } else {
                groupedComponents.add(testComponent);
            }
        }
        // The grouped row is built even when groupedComponents is empty; whether it is added
        // depends only on its own shouldDisplay.
        int total = count + addIfDisplayed(new TestResultsComponentsRow(groupedComponents, testResultsSettings), rows);
        Iterator<TestComponent> it = standaloneComponents.iterator();
        while (it.hasNext()) {
            // Each standalone component adds its own row and adds one to the total only if that
            // row displays.
            total += addIfDisplayed(new TestComponentRow(it.next(), testResultsSettings), rows);
        }
        // The count, summary and print rows are added after the total is fixed, so they are never
        // included in it.
        addIfDisplayed(new TestResultsCountRow(total), rows);
        addIfDisplayed(new TestDetailSummary(testResultDetail), rows);
        addIfDisplayed(new TestResultsPrintRow(testResultDetail, testResultsSettings), rows);
        return rows;
    }

    /**
     * Adds the row only if it reports it should display, and returns 1 or 0 so callers can count
     * added rows by summing.
     */
    private static int addIfDisplayed(TestResultRow testResultRow, List<TestResultRow> list) {
        if (!testResultRow.shouldDisplay()) {
            return 0;
        }
        list.add(testResultRow);
        return 1;
    }

    /**
     * Returns null when the detail or its specimen list is null. Otherwise specimens whose
     * description is null or empty are skipped and the rest are joined with newlines. If no
     * specimen gives a description, TextUtils.join returns an empty string rather than null.
     */
    public static String getCollectionDescription(Context context, TestResultDetail testResultDetail) {
        List<String> descriptions = new ArrayList<>();
        if (testResultDetail == null || testResultDetail.getSpecimens() == null) {
            return null;
        }
        for (TestSpecimen testSpecimen : testResultDetail.getSpecimens().getItems()) {
            String description = getSpecimenDescription(context, testSpecimen);
            if (!StringUtils.isNullOrEmpty(description)) {
                descriptions.add(description);
            }
        }
        return TextUtils.join("\n", descriptions);
    }

    /**
     * Checks the most specific combination first: all three parts, then each pair, then each
     * single part. It returns null when none is present. For example, a date with an empty source
     * and a type of Blood selects wp_test_results_collection_date_type. A null date, or a
     * formatted date that is empty, counts as having no date.
     */
    private static String getSpecimenDescription(Context context, TestSpecimen testSpecimen) {
        String dateText;
        if (testSpecimen.getCollectionDate() != null) {
            dateText = DateFormatter.formatDate(context, testSpecimen.getCollectionDate());
        } else {
            dateText = "";
        }
        boolean hasDate = !StringUtils.isNullOrEmpty(dateText);
        boolean hasSource = !StringUtils.isNullOrEmpty(testSpecimen.getSource());
        boolean hasType = !StringUtils.isNullOrEmpty(testSpecimen.getType());
        if (hasDate && hasSource && hasType) {
            return context.getString(R.string.wp_test_results_collection_date_source_type, dateText, testSpecimen.getSource(), testSpecimen.getType());
        }
        if (hasDate && hasSource) {
            return context.getString(R.string.wp_test_results_collection_date_source, dateText, testSpecimen.getSource());
        }
        if (hasDate && hasType) {
            return context.getString(R.string.wp_test_results_collection_date_type, dateText, testSpecimen.getType());
        }
        if (hasSource && hasType) {
            return context.getString(R.string.wp_test_results_collection_source_type, testSpecimen.getSource(), testSpecimen.getType());
        }
        if (hasDate) {
            return context.getString(R.string.wp_test_results_collection_date, dateText);
        }
        if (hasSource) {
            return context.getString(R.string.wp_test_results_collection_source, testSpecimen.getSource());
        }
        if (hasType) {
            return context.getString(R.string.wp_test_results_collection_type, testSpecimen.getType());
        }
        return null;
    }
}
