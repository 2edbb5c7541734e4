package epic.mychart.android.library.documentcenter;

import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.ui.LoadingDialog;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.messages.AttachmentStorage;
import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.StringUtils;

/**
 * Handles loading an attachment from Document center by hiding the loading dialog and showing an error if necessary.
 */
class AttachmentLoadCallback implements AttachmentFetcher.AttachmentCallback {
    final WebDocumentCenterActivity activity;
    final String docExt;
    final FragmentManager fragmentManager;

    AttachmentLoadCallback(WebDocumentCenterActivity activity, String docExt, FragmentManager fragmentManager) {
        this.activity = activity;
        this.docExt = docExt;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The open is logged before the dialog check, so it counts even if the user already cancelled
     * the loading dialog.
     */
    @Override
    public void onSuccess(Attachment result) {
        //Log document open to analytics
        Analytics.logDocumentOpened(result.getId());

        //If we get a Attachment with no type, use the extension from the link
        if (StringUtils.isNullOrEmpty(result.getExtension()) && !StringUtils.isNullOrEmpty(docExt)) {
            // The server's extension always wins. docExt from the link only fills an empty one.
            result.setExtension(docExt);
        }

        // Stored even when the dialog was dismissed, so a later save still finds this attachment.
        activity.attachment = result;
        // A showing dialog means the user is still waiting. After a cancel the document is not
        // opened.
        if (LoadingDialog.isShowing(fragmentManager)) {
            //Set the path
            result.setFilePath(activity.getApplicationContext());
            AttachmentStorage.handleAttachment(result, activity.context);

            //Remove loading dialog
            LoadingDialog.dismiss(fragmentManager);
        }
    }

    @Override
    public void onError(WebServiceFailedException wse) {
        //Check we are likely to have asked for this attachment
        if (LoadingDialog.isShowing(fragmentManager)) {
            // The error alert is shown only while the user is still waiting.
            AlertDialogHelper.showAlert(activity.context, null,
                    activity.getString(R.string.wp_document_center_load_Failed, FeatureToggles.getOrganizationName()));
            LoadingDialog.dismiss(fragmentManager);
        }
    }
}
