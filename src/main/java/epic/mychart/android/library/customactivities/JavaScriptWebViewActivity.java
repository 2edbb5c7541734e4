package epic.mychart.android.library.customactivities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.LinkHandler;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.List;

/**
 * A signed-in screen that shows one of the portal's web apps (Inside.asp?mode=...) in a WebView
 * with JavaScript on. The page comes from the signed-in server with the session's authenticator;
 * links to the server stay in the WebView, other links go to the LinkHandler, and a subclass may
 * take a link first in handleUri.
 */
public abstract class JavaScriptWebViewActivity extends TitledMyChartActivity {

    /**
     * The page mode the subclass asks the server for (sent as pageMode).
     */
    protected int pageMode;
    protected String pageTitle;
    /**
     * Shown while a page loads; the subclass looks it up.
     */
    protected View loadingContainer;
    protected WebView webView;
    /**
     * Whether the navigation offers going back in the web history: the action bar's up button.
     */
    protected boolean webViewCanGoBack;
    private String pageUrl;

    /**
     * Reads the intent and names the page: pageTitle, pageMode, loadingContainer, loadWebApp.
     */
    protected abstract void initFromIntent(Intent intent);

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_javascript_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initializeViews() {
        if (!shouldShowToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        webView = findViewById(R.id.wp_javascript_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return JavaScriptWebViewActivity.this.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                JavaScriptWebViewActivity.this.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                updateNavigationState();
            }
        });
        initFromIntent(getIntent());
    }

    /**
     * Names the web app page to show: the server's Inside.asp in that mode, with the extra
     * parameters, and the current patient's index when the page is about that patient.
     */
    protected void loadWebApp(String mode, List<Pair<String, String>> parameters, boolean forCurrentPatient) {
        Uri.Builder builder = Uri.parse(FeatureToggles.getWebServer().getUrl() + "Inside.asp").buildUpon()
                .appendQueryParameter("mode", mode).appendQueryParameter("pageMode", String.valueOf(pageMode));
        if (parameters != null) {
            for (Pair<String, String> parameter : parameters) {
                builder.appendQueryParameter(parameter.first, parameter.second);
            }
        }
        if (forCurrentPatient) {
            builder.appendQueryParameter("PatientIndex", String.valueOf(FeatureToggles.getCurrentPatientIndex()));
        }
        pageUrl = builder.build().toString();
    }

    @Override
    protected void loadData() {
        webView.loadUrl(pageUrl, authenticationHeaders());
    }

    @Override
    protected void reloadData() {
        webView.reload();
    }

    @Override
    protected boolean isDataLoaded() {
        return false;
    }

    /**
     * Whether the action bar shows.
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    protected void onPageStarted(WebView view, String url) {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when a page has loaded. The web app moves within itself, so by default the
     * navigation offers no going back.
     */
    protected void updateNavigationState() {
        refreshNavigationButtons();
    }

    protected void refreshNavigationButtons() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(webViewCanGoBack);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A link the page opens: handleUri may take it; a server page loads in the WebView with the
     * session's authenticator; any other link goes to the LinkHandler. Returns true when the
     * WebView must not load the url itself.
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        if (handleUri(Uri.parse(url))) {
            return true;
        }
        if (url.startsWith(FeatureToggles.getWebServer().getUrl())) {
            webView.loadUrl(url, authenticationHeaders());
        } else {
            LinkHandler.handleLink(this, url);
        }
        return true;
    }

    /**
     * Returns whether the subclass handled the link itself.
     */
    protected boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
