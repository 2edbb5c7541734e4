/*
 * Loads a Document Center attachment by its ID. A PatientContext is built from the web server,
 * user and patient that FeatureToggles currently holds. AttachmentRequest then runs the document
 * request, and its completion and error listeners wrap the caller's AttachmentCallback.
 */
package epic.mychart.android.library.documentcenter;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.utilities.FeatureToggles;

/**
 * Fetches attachment from the web. Abstracts away the details of actually fetching attachments.
 */
public final class AttachmentFetcher {

    public void fetchAttachment(String dcsId, final AttachmentCallback callback) {
        // The context is read on each call, so a change of patient between calls changes the
        // account the next request uses.
        PatientContext context =
                ContextProvider.getInstance().getPatientContext(FeatureToggles.getWebServer(), FeatureToggles.getUser(), FeatureToggles.getPatient());

        AttachmentRequest.getInstance().getDocument(context, dcsId).setCompleteListener(new AttachmentSuccessHandler(this, callback)).setErrorListener(
                new AttachmentErrorHandler(this, callback)).run();
    }

    /**
     * Callers such as AttachmentLoadCallback implement this. onError receives the web-service
     * failure, and onSuccess receives the loaded attachment.
     */
    public interface AttachmentCallback {
        void onError(WebServiceFailedException wse);

        void onSuccess(Attachment attachment);
    }
}
