package epic.mychart.android.library.customviews;

import android.content.DialogInterface;

/**
 * Once the leave-the-app question closes, however it closes, the page takes the focus back.
 */
class InlineLinkDismissListener implements DialogInterface.OnDismissListener {
    final InlineWebViewClient client;

    InlineLinkDismissListener(InlineWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        client.webView.requestFocus();
    }
}
