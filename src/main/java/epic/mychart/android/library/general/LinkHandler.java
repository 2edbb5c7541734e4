package epic.mychart.android.library.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import epic.mychart.android.library.testresults.TestResultDetailActivity;
import epic.mychart.android.library.testresults.TestResultsActivity;
import epic.mychart.android.library.utilities.StringUtils2;

/**
 * Opens links: the app's own epichttp:// links go to the screen their path names; other links
 * open in a browser.
 */
public class LinkHandler {

    public static final String SCHEME = "epichttp";

    /**
     * Returns whether something was opened.
     */
    public static boolean handleLink(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = SCHEME.equalsIgnoreCase(uri.getScheme()) ? makeIntent(context, uri) : new Intent(Intent.ACTION_VIEW, uri);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * The screen for an app link, or null when its path is not one the app routes. The link's query
     * parameters reach the screen as string extras of the same names.
     */
    static Intent makeIntent(Context context, Uri uri) {
        Class<?> screen;
        switch (StringUtils2.toLowerCase(uri.getHost() + uri.getPath())) {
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
