package epic.mychart.android.library.customactivities;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.InlineWebView;

import java.util.ArrayList;

/**
 * A signed-in screen that shows a web page in an InlineWebView, so the page's links are routed
 * like those of the page that linked here.
 */
public class TitledWebViewActivity extends TitledMyChartActivity {

    private static final String keyUrl = "keyurl";
    private static final String keyAllowableLinks = "keyallowablelinks";

    private InlineWebView webView;

    /**
     * Create an intent to open this activity on the url, with the server's allowable links.
     */
    public static Intent createIntent(Context context, String url, ArrayList<String> allowableLinks) {
        Intent intent = new Intent(context, TitledWebViewActivity.class);
        intent.putExtra(keyUrl, url);
        intent.putStringArrayListExtra(keyAllowableLinks, allowableLinks);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_titled_web_view;
    }

    @Override
    protected void initializeViews() {
        webView = findViewById(R.id.wp_inline_web_view);
    }

    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra(keyUrl), authenticationHeaders());
    }

    @Override
    protected boolean isDataLoaded() {
        return webView.getUrl() != null;
    }
}
