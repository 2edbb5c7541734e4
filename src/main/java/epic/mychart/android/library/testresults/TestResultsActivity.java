package epic.mychart.android.library.testresults;

import android.content.Context;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ResultPage;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.sharedmodel.ServiceResponse;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.StringUtils;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The current patient's test results, newest first. The first page loads with the screen; when
 * the list is scrolled to its end, the next page, which the last one named, is appended. A tapped
 * result opens its detail.
 */
public class TestResultsActivity extends TitledMyChartActivity {

    final ArrayList<TestResultHeader> testResults = new ArrayList<>();
    final AtomicBoolean isLoading = new AtomicBoolean();
    boolean resultsLoaded;
    String nextLabLink;
    Map<String, String> responseMetadata;
    Map<String, String> pagingInfo;
    ListView listView;
    private TestResultListAdapter adapter;

    public static Intent makeIntent(Context context) {
        return new Intent(context, TestResultsActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_tes_test_results;
    }

    @Override
    protected void initializeViews() {
        listView = findViewById(R.id.wp_testresults_list);
        adapter = new TestResultListAdapter(this, testResults);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(TestResultDetailActivity.makeIntent(this, testResults.get(position).getOrderId(), false)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (resultsLoaded && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    protected void setupTitle() {
        setTitle(R.string.wp_test_results_activity_title);
    }

    /**
     * Asks for the first page, through TestResultsResponseListener.
     */
    @Override
    protected void loadData() {
        isLoading.set(true);
        WebServiceTask<ServiceResponse> task = new WebServiceTask<>(new TestResultsResponseListener(this), ServiceResponse::parse);
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            request.startDocument();
            request.startElement("GetTestResultsRequest");
            request.writeElement("PatientIndex", String.valueOf(FeatureToggles.getCurrentPatientIndex()));
            request.endElement("GetTestResultsRequest");
            request.endDocument();
            task.post("TestResults/GetTestResults", request.toString());
        } catch (IOException e) {
            handleServiceError(new ServiceError(e), true);
        }
    }

    /**
     * Follows the link to the next page, through TestResultsPageListener, unless a page is on its
     * way or the last one has come.
     */
    void loadNextPage() {
        if (StringUtils.isNullOrEmpty(nextLabLink) || !isLoading.compareAndSet(false, true)) {
            return;
        }
        WebServiceTask<ResultPage<TestResultHeader>> task = new WebServiceTask<>(new TestResultsPageListener(this), body -> ResultPage.parse(body, "TestResultHeader", TestResultHeader.class));
        try {
            task.get(nextLabLink);
        } catch (IOException e) {
            handleServiceError(new ServiceError(e), true);
        }
    }

    /**
     * Called by both listeners once a page is stored. The first page's paging info names the
     * second page; from then on each page names the one after it.
     */
    void onResultsLoaded() {
        if (pagingInfo != null) {
            nextLabLink = pagingInfo.get("NextLabLink");
            pagingInfo = null;
        }
        listView.setEmptyView(findViewById(R.id.wp_testresults_empty));
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the load that failed; with showAlert the user is told.
     */
    void handleServiceError(ServiceError serviceError, boolean showAlert) {
        isLoading.set(false);
        if (showAlert) {
            AlertDialogHelper.showAlert(this, null, getString(R.string.wp_generic_servererror));
        }
    }

    @Override
    protected boolean isDataLoaded() {
        return resultsLoaded;
    }
}
