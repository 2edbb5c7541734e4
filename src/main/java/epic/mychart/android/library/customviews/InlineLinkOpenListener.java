package epic.mychart.android.library.customviews;

import android.app.Activity;
import android.content.DialogInterface;

import com.brivitra.patientengagement.core.utilities.WebUtil;

/**
 * The Yes of the leave-the-app question: opens the external link in a browser. The question only
 * shows in an Activity's window, so the web view's context is one.
 */
class InlineLinkOpenListener implements DialogInterface.OnClickListener {
    final InlineWebViewClient client;
    final String url;

    InlineLinkOpenListener(InlineWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebUtil.openUrl((Activity) client.webView.getContext(), url);
    }
}
