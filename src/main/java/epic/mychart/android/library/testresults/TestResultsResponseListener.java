/*
 * Handles a test results service response for TestResultsActivity. It parses the content as a
 * GetTestResultsResponse JSON object, keeps the response metadata and paging info, appends the
 * results, marks them loaded and notifies the activity, then clears the loading flag. Errors go to
 * handleServiceError with true.
 */
package epic.mychart.android.library.testresults;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.sharedmodel.ServiceResponse;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;

class TestResultsResponseListener implements ResponseCallback<ServiceResponse> {
    final TestResultsActivity activity;

    TestResultsResponseListener(TestResultsActivity testResultsActivity) {
        this.activity = testResultsActivity;
    }

    @Override
    public void onResponse(ServiceResponse serviceResponse) {
        TestResultsResponse testResultsResponse = JsonUtils.parseObject(serviceResponse.getContent(), "GetTestResultsResponse", TestResultsResponse.class);
        this.activity.responseMetadata = serviceResponse.getMetadata();
        // Results are appended, so repeated responses add to the activity's existing list instead
        // of replacing it.
        this.activity.testResults.addAll(testResultsResponse.getResults().getItems());
        this.activity.pagingInfo = testResultsResponse.getPagingInfo();
        this.activity.resultsLoaded = true;
        this.activity.onResultsLoaded();
        // The loading flag is cleared last, after onResultsLoaded has run with the new results and
        // paging info in place.
        this.activity.isLoading.set(false);
    }

    @Override
    public void onError(ServiceError serviceError) {
        this.activity.handleServiceError(serviceError, true);
    }
}
