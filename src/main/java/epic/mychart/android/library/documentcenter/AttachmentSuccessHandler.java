/*
 * Forwards a document fetched by an AttachmentRequest to the success callback of the
 * AttachmentFetcher that started it, passing on the parsed Attachment as received.
 */
package epic.mychart.android.library.documentcenter;

import epic.mychart.android.library.messages.Attachment;

/**
 * Hands a fetched attachment to the fetch's callback.
 */
class AttachmentSuccessHandler implements AttachmentRequest.CompleteListener {
    final AttachmentFetcher fetcher;
    final AttachmentFetcher.AttachmentCallback callback;

    AttachmentSuccessHandler(AttachmentFetcher fetcher, AttachmentFetcher.AttachmentCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onComplete(Attachment attachment) {
        callback.onSuccess(attachment);
    }
}
