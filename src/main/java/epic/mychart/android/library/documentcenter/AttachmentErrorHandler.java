/*
 * Forwards a failed document fetch from an AttachmentRequest to the callback of the
 * AttachmentFetcher that started it. The WebServiceFailedException is passed on as it came,
 * whether it is typed as a network or a parsing failure.
 */
package epic.mychart.android.library.documentcenter;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * Hands a failed fetch to the fetch's callback.
 */
class AttachmentErrorHandler implements AttachmentRequest.ErrorListener {
    final AttachmentFetcher fetcher;
    final AttachmentFetcher.AttachmentCallback callback;

    AttachmentErrorHandler(AttachmentFetcher fetcher, AttachmentFetcher.AttachmentCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onError(WebServiceFailedException exception) {
        callback.onError(exception);
    }
}
