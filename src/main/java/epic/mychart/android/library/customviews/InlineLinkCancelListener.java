package epic.mychart.android.library.customviews;

import android.content.DialogInterface;

/**
 * The No of the leave-the-app question: the link stays unopened and the question is cancelled.
 */
class InlineLinkCancelListener implements DialogInterface.OnClickListener {

    InlineLinkCancelListener(InlineWebViewClient client) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
