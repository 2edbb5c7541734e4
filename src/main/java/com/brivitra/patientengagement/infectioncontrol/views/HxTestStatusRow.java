/*
 * Builds a vertical row of three text views in code, with no layout file, and fills them from a
 * CovidTestResult. The constructor creates and stacks the views, and setTestResult can be called
 * again to show another result in the same row.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestStatus;

/**
 * A row of the COVID history: one test's name, the date it resulted and its status.
 */
public class HxTestStatusRow extends LinearLayout {

    private final TextView nameText;
    private final TextView dateText;
    private final TextView statusText;

    public HxTestStatusRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels and rounds: density 2.0 gives 24 px, and density 2.625 gives
        // 31.5, which rounds to 32.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        nameText = new TextView(context);
        dateText = new TextView(context);
        statusText = new TextView(context);
        // The order of addView calls sets the order on screen: name on top, then date, then
        // status.
        addView(nameText);
        addView(dateText);
        addView(statusText);
    }

    public void setTestResult(CovidTestResult result) {
        nameText.setText(result.getTestName());
        dateText.setText(DateUtil.formatDate(result.getResultDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
        // Only Detected picks the detected text; Pending, NotDetected and Unknown all pick the
        // not-detected text.
        statusText.setText(result.getTestStatus() == CovidTestStatus.Detected ? R.string.wp_infection_control_covid_test_status_detected
                : R.string.wp_infection_control_covid_test_status_not_detected);
    }
}
