/*
 * Fetches one document center document and turns the reply into an Attachment. A caller takes a
 * fresh instance from getInstance, sets the patient context and document id with getDocument, sets
 * both listeners, then calls run; the setters return this so these calls chain. run sends a GET
 * through WebServiceTask and parses the XML reply in parse. It then reports to the complete
 * listener with the Attachment, or to the error listener with a WebServiceFailedException typed as
 * a parsing or network failure.
 */
package epic.mychart.android.library.documentcenter;

import android.net.Uri;
import android.util.Base64;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The request for one document center document of the context's patient. The server answers with
 * a Document element: its Id, Extension and base64 Content.
 */
final class AttachmentRequest {

    interface CompleteListener {
        void onComplete(Attachment attachment);
    }

    interface ErrorListener {
        void onError(WebServiceFailedException exception);
    }

    /**
     * Set by getDocument; run reads both context and dcsId, so getDocument must come before run.
     */
    private PatientContext context;
    private String dcsId;
    /**
     * run calls both listeners without a null check, so both must be set before run.
     */
    private CompleteListener completeListener;
    private ErrorListener errorListener;

    /**
     * A new request.
     */
    static AttachmentRequest getInstance() {
        return new AttachmentRequest();
    }

    AttachmentRequest getDocument(PatientContext context, String dcsId) {
        this.context = context;
        this.dcsId = dcsId;
        return this;
    }

    AttachmentRequest setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    AttachmentRequest setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Sends the request; one of the listeners hears of it on the main looper.
     */
    void run() {
        WebServiceTask<String> task = new WebServiceTask<>(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                Attachment attachment;
                try {
                    // A bad reply becomes a ResponseParsingError instead of escaping the callback.
                    // This includes Content that is not valid base64, for which Base64.decode
                    // throws IllegalArgumentException.
                    attachment = parse(response);
                } catch (XmlPullParserException | IOException | IllegalArgumentException e) {
                    errorListener.onError(new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e));
                    return;
                }
                completeListener.onComplete(attachment);
            }

            @Override
            public void onError(ServiceError error) {
                // A server error is reported as a NetworkError and carries only the ServiceError's
                // message, wrapped in an IOException.
                errorListener.onError(new WebServiceFailedException(WebServiceExceptionType.NetworkError, new IOException(error.getMessage())));
            }
        });
        try {
            // The id is URI-encoded so characters such as & or = in it cannot split the query; the
            // patient index comes from the context's patient.
            task.get("Document?dcsid=" + Uri.encode(dcsId) + "&PatientIndex=" + context.getPatient().getIndex());
        } catch (IOException e) {
            // A request that cannot be sent goes to the same error listener as a failed response.
            errorListener.onError(new WebServiceFailedException(WebServiceExceptionType.NetworkError, e));
        }
    }

    /**
     * Walks every start tag, however deeply nested, and matches names case-insensitively, so Id,
     * ID and id all count; a repeated element overwrites the earlier value. Id and Extension may
     * stay null, but a reply without Content throws, which run turns into a ResponseParsingError.
     */
    private static Attachment parse(String response) throws XmlPullParserException, IOException {
        XmlPullParser parser = JsonUtils.createParser(response);
        String id = null;
        String extension = null;
        byte[] content = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (JsonUtils.getElementName(parser).toLowerCase()) {
                case "id":
                    id = parser.nextText();
                    break;
                case "extension":
                    extension = parser.nextText();
                    break;
                case "content":
                    content = Base64.decode(parser.nextText(), Base64.DEFAULT);
                    break;
            }
        }
        if (content == null) {
            throw new XmlPullParserException("No document content");
        }
        return new Attachment(id, extension, content);
    }
}
