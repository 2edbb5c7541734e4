package epic.mychart.android.library.letters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.alerts.models.AlertModel;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.StringUtils;

/**
 * Hosts the letters web app and keeps navigation to the letters list and detail pages.
 */
public class WebLettersActivity extends JavaScriptWebViewActivity {

    // The url the webview is currently at
    private String currentUrl = "";

    /**
     * @param context Base app context
     * @param alert Alert model the intent is created for
     * @return An intent for WebLettersActivity, or null if the security point for letters is missing.
     */
    public static Intent makeIntent(Context context, AlertModel alert) {
        int securityPointId = alert.getSecurityPointId();

        //Check if the current patient has the correct security point to use letters
        if (FeatureToggles.hasSecurityPoint(SpringboardItem.LETTERS.getSecurityPointStrings(), securityPointId)) {
            return new Intent(context, WebLettersActivity.class);
        }
        // Callers must handle null. It is returned whenever the patient lacks the letters security
        // point.
        return null;
    }

    /**
     * @return Whether or not the current page is the letters list page i.e. Inside.asp?mode=Letters but doesn't have an ID parameter
     */
    private boolean isLettersPageWithoutId() {
        // Before the first onPageStarted, currentUrl is empty. The path segment and parameters are
        // then null, so both checks return false.
        Uri currentUri = Uri.parse(currentUrl);
        String currentPageString = currentUri.getLastPathSegment();
        String modeParameter = currentUri.getQueryParameter("mode");
        String idParameter = currentUri.getQueryParameter("id");
        // Example: ".../Inside.asp?mode=Letters" matches, and so does "...&id=" with an empty id.
        // "...&id=5" only matches the detail check.
        return "inside.asp".equalsIgnoreCase(currentPageString) && "letters".equalsIgnoreCase(modeParameter) && StringUtils.isNullOrEmpty(idParameter);
    }

    /**
     * @return Whether or not the current page is the letters detail page i.e. Inside.asp?mode=Letters&id=x
     */
    private boolean isLettersPageWithId() {
        Uri currentUri = Uri.parse(currentUrl);
        String currentPageString = currentUri.getLastPathSegment();
        String modeParameter = currentUri.getQueryParameter("mode");
        String idParameter = currentUri.getQueryParameter("id");
        return "inside.asp".equalsIgnoreCase(currentPageString) && "letters".equalsIgnoreCase(modeParameter) && !StringUtils.isNullOrEmpty(idParameter);
    }


    @Override
    protected void initFromIntent(Intent i) {
        pageTitle = SpringboardItem.LETTERS.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);
        pageMode = 1;
        loadWebApp("Letters", null, true);
    }

    @Override
    protected void onPageStarted(WebView view, String url) {
        currentUrl = url;
        // Every load of a detail page refreshes the current patient's alerts. The list page never
        // does.
        if (isLettersPageWithId()) {
            AlertManager.getInstance().refreshAlerts(this, FeatureToggles.getCurrentPatientIndex());
        }
        super.onPageStarted(view, url);
    }

    @Override
    protected void updateNavigationState() {
        // Updated before the buttons are refreshed, so they reflect the current web history.
        webViewCanGoBack = webView.canGoBack();
        refreshNavigationButtons();
    }

    @Override
    protected void setupTitle() {
        setTitle(pageTitle);
    }

    /**
     * Handle url loading.
     *
     * @param url : The url of the page attempting to be opened
     * @return : true when the current page is not a letters page
     */
    @Override
    protected boolean shouldOverrideUrlLoading(String url) {
        // This checks the page being left, not url. From a letters page the base class decides.
        // From any other page the load is always overridden.
        if (isLettersPageWithoutId() || isLettersPageWithId()) {
            return super.shouldOverrideUrlLoading(url);
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and only finishes the activity when no history is left.
        // The null check covers a webView not yet created.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
