/*
 * Shows one order's result for the current patient. loadData builds a GetTestResultDetailRequest
 * from the patient index and the two intent extras and posts it. The body is parsed into a
 * TestResultDetail. On success, showDetail stores it and adds one padded TextView per row from
 * TestResultsFormatter. Any failure, whether service error or IOException, shows the same generic
 * alert. isDataLoaded turns true only once a detail has been stored.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.testresults.rows.TestResultRow;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

/**
 * One order's result for the current patient: loads its detail and shows the rows that
 * TestResultsFormatter builds from it, one text view each. The order comes as the extras of the
 * test-results detail link: orderid, and isOrderIdEncrypted "1" when the id is encrypted.
 */
public class TestResultDetailActivity extends TitledMyChartActivity {

    static final String EXTRA_ORDER_ID = "orderid";
    /**
     * Holds the string "1" or "0", not a boolean, because loadData reads it with getStringExtra
     * and sends it as element text unchanged.
     */
    static final String EXTRA_ORDER_ID_ENCRYPTED = "isOrderIdEncrypted";

    /**
     * Null until a response arrives; isDataLoaded reads it.
     */
    TestResultDetail detail;
    LinearLayout rowsLayout;

    static Intent makeIntent(Context context, String orderId, boolean isOrderIdEncrypted) {
        // The flag is stored as a string so getStringExtra in loadData finds it; a boolean extra
        // would not be returned by that call.
        return new Intent(context, TestResultDetailActivity.class).putExtra(EXTRA_ORDER_ID, orderId).putExtra(EXTRA_ORDER_ID_ENCRYPTED, isOrderIdEncrypted ? "1" : "0");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_tes_test_result_detail;
    }

    @Override
    protected void initializeViews() {
        rowsLayout = findViewById(R.id.wp_testdetail_rows);
    }

    @Override
    protected void setupTitle() {
        setTitle(R.string.wp_test_results_activity_title);
    }

    @Override
    protected void loadData() {
        // The second argument turns the response body into a TestResultDetail by reading the
        // element named "TestResultDetail".
        WebServiceTask<TestResultDetail> task = new WebServiceTask<>(new ResponseCallback<TestResultDetail>() {
            @Override
            public void onResponse(TestResultDetail response) {
                showDetail(response);
            }

            @Override
            public void onError(ServiceError error) {
                // Every service error gives the same generic alert, and detail stays null, so
                // isDataLoaded stays false.
                AlertDialogHelper.showAlert(TestResultDetailActivity.this, null, getString(R.string.wp_generic_servererror));
            }
        }, body -> JsonUtils.parseObject(body, "TestResultDetail", TestResultDetail.class));
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            // The document has to be opened, filled and closed in this order before toString
            // yields the body that is posted.
            request.startDocument();
            request.startElement("GetTestResultDetailRequest");
            request.writeElement("PatientIndex", String.valueOf(FeatureToggles.getCurrentPatientIndex()));
            request.writeElement("OrderId", getIntent().getStringExtra(EXTRA_ORDER_ID));
            request.writeElement("IsOrderIdEncrypted", getIntent().getStringExtra(EXTRA_ORDER_ID_ENCRYPTED));
            request.endElement("GetTestResultDetailRequest");
            request.endDocument();
            task.post("TestResults/GetTestResultDetail", request.toString());
        } catch (IOException e) {
            // A failure while building or posting the request is reported with the same alert as a
            // service error.
            AlertDialogHelper.showAlert(this, null, getString(R.string.wp_generic_servererror));
        }
    }

    /**
     * No component hosts this screen and it has no source key; the rows it shows need neither.
     */
    void showDetail(TestResultDetail testResultDetail) {
        // Stored before the rows are built so isDataLoaded reports true.
        detail = testResultDetail;
        // The settings are rebuilt from the LABDETAILS and TESTRESULTPRINT toggles on each call,
        // so they follow the toggles' current state.
        TestResultsSettings settings = new TestResultsSettings(FeatureToggles.isEnabled("LABDETAILS"), FeatureToggles.isEnabled("TESTRESULTPRINT"));
        // Rows come back in the formatter's order and are added in that order. The patient context
        // is taken for the current web server, user and patient.
        for (TestResultRow row : TestResultsFormatter.buildDetailRows(detail, settings, null, this, null,
                ContextProvider.getInstance().getPatientContext(FeatureToggles.getWebServer(), FeatureToggles.getUser(), FeatureToggles.getCurrentPatient()))) {
            TextView view = new TextView(this);
            // The same dimension is applied to all four sides of each row.
            int padding = getResources().getDimensionPixelSize(R.dimen.wp_testdetail_row_padding);
            view.setPadding(padding, padding, padding, padding);
            view.setText(row.getText(this));
            // The content description is set separately from the text because some rows, such as
            // component rows, give screen readers different wording than they display.
            view.setContentDescription(row.getContentDescription(this));
            rowsLayout.addView(view);
        }
    }

    @Override
    protected boolean isDataLoaded() {
        return detail != null;
    }
}
