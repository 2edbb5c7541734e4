package epic.mychart.android.library.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivitra.patientengagement.core.utilities.IntentUtil;

import epic.mychart.android.library.testresults.TestResultDetailActivity;
import epic.mychart.android.library.testresults.TestResultsActivity;
import epic.mychart.android.library.utilities.StringUtils;

/**
 * Opens links: the app's own epichttp:// links go to the screen their path names; other links
 * open in a browser.
 */
public class LinkHandler {

    public static final String SCHEME = "epichttp";

    /**
     * Opens the link; an app link whose path the app does not route opens nothing.
     */
    public static void handleLink(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = SCHEME.equalsIgnoreCase(uri.getScheme()) ? makeIntent(context, uri) : IntentUtil.createBrowserIntent(url);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The screen for an app link, or null when its path is not one the app routes. The link's query
     * parameters reach the screen as string extras of the same names.
     */
    static Intent makeIntent(Context context, Uri uri) {
        Class<?> screen;
        switch (StringUtils.toLowerCase(uri.getHost() + uri.getPath())) {
            case "clinical/testresults":
                screen = TestResultsActivity.class;
                break;
            case "testresults/detail":
                screen = TestResultDetailActivity.class;
                break;
            default:
                return null;
        }
        Intent intent = new Intent(context, screen);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        return intent;
    }
}
