/*
 * Handles one page of test result headers for TestResultsActivity. It appends the page's items,
 * stores the NextLabLink link, marks results as loaded, notifies the activity, and then clears the
 * loading flag. Errors go to handleServiceError with true.
 */
package epic.mychart.android.library.testresults;

import epic.mychart.android.library.customobjects.ResultPage;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.ResponseCallback;

class TestResultsPageListener implements ResponseCallback<ResultPage<TestResultHeader>> {
    final TestResultsActivity activity;

    TestResultsPageListener(TestResultsActivity testResultsActivity) {
        this.activity = testResultsActivity;
    }

    @Override
    public void onResponse(ResultPage<TestResultHeader> resultPage) {
        // Items are appended, so headers from earlier pages stay in the list.
        this.activity.testResults.addAll(resultPage.getItems());
        this.activity.nextLabLink = resultPage.getLinks().get("NextLabLink");
        this.activity.resultsLoaded = true;
        this.activity.onResultsLoaded();
        // The loading flag is cleared only after onResultsLoaded has run.
        this.activity.isLoading.set(false);
    }

    @Override
    public void onError(ServiceError serviceError) {
        this.activity.handleServiceError(serviceError, true);
    }
}
