package epic.mychart.android.library.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import epic.mychart.android.library.customviews.PdfViewerActivity;
import epic.mychart.android.library.customviews.PhotoViewerActivity;
import epic.mychart.android.library.customviews.VideoPlayerActivity;

/**
 * Opens stored attachments.
 */
public class AttachmentStorage {

    /**
     * Opens the stored attachment in the viewer for its extension (PDF, photo or video), where it
     * may be saved as the patient's document. Any other type is offered for saving where the user
     * chooses; the activity that the context is gets the result under request code 733.
     */
    public static void handleAttachment(Attachment attachment, Context context) {
        String path = attachment.getFilePath();
        String extension = attachment.getExtension() == null ? "" : attachment.getExtension().toLowerCase();
        switch (extension) {
            case "pdf":
                context.startActivity(PdfViewerActivity.createIntentWithOptions(context, path, true, true, attachment.getId()));
                break;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                context.startActivity(PhotoViewerActivity.createIntentWithOptions(context, path, true, true, attachment.getId()));
                break;
            case "mp4":
            case "3gp":
            case "webm":
                context.startActivity(VideoPlayerActivity.createIntentWithOptions(context, path, true, true, attachment.getId()));
                break;
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(type == null ? "application/octet-stream" : type);
                intent.putExtra(Intent.EXTRA_TITLE, attachment.getId() + "." + extension);
                ((Activity) context).startActivityForResult(intent, 733);
                break;
        }
    }
}
