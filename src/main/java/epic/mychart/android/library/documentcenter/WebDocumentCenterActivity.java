/*
 * Hosts the Document Center web app and opens the documents its page links to. initFromIntent sets
 * the page mode, title and loading container, then loads the documentcenter web app. handleUri
 * catches URIs that carry a dcsid parameter and starts a fetch behind a loading dialog.
 * AttachmentLoadCallback stores the result in the attachment field. Later, an activity result with
 * request code 733 writes that stored file to the location the user chose.
 */
package epic.mychart.android.library.documentcenter;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.ui.LoadingDialog;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.utilities.FileDownloader;
import epic.mychart.android.library.utilities.NotificationHelper;

import java.io.FileNotFoundException;
import java.util.Set;

/**
 * Activity that displays the document center in a {@link android.webkit.WebView}
 */
public class WebDocumentCenterActivity extends JavaScriptWebViewActivity {

    /**
     * Cleared when each fetch starts and set by AttachmentLoadCallback on success. A save
     * therefore uses the most recently loaded document, and no document while a fetch is pending.
     */
    Attachment attachment;
    /**
     * Set to this activity in initFromIntent. The load callback uses it to show alerts and to hand
     * attachments to AttachmentStorage.
     */
    Context context;

    @Override
    protected void initFromIntent(Intent intent) {
        pageMode = 1;
        pageTitle = SpringboardItem.DOCUMENT_CENTER.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);

        context = this;

        loadWebApp("documentcenter", null, true);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void setupTitle() {
        setTitle(pageTitle);
    }

    @Override
    protected boolean handleUri(Uri uri) {
        Set<String> keys = uri.getQueryParameterNames();
        String dcsId = uri.getQueryParameter("dcsid");

        String docExt = uri.getQueryParameter("docExt");

        // For example, a URI ending in ?dcsid=123&docExt=pdf fetches document 123, with pdf as the
        // fallback extension. A URI without dcsid returns false, which marks it as not handled
        // here.
        if (dcsId != null && keys.contains("dcsid")) {
            fetchDocument(dcsId, docExt);
            return true;
        }
        return false;
    }

    private void fetchDocument(String dcsId, String docExt) {
        // Clearing the field first keeps a save result from writing the previous document while
        // this one loads.
        attachment = null;
        FragmentManager fm = getSupportFragmentManager();
        // The callback acts only while this dialog is still showing. Once the dialog is gone, a
        // late result is not opened and a late error is not shown.
        LoadingDialog.show(true, getString(R.string.wp_document_loading_title), null, getString(R.string.wp_generic_cancel),
                fm);

        new AttachmentFetcher().fetchAttachment(dcsId, new AttachmentLoadCallback(this, docExt, fm));
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // 733 is the request code for saving the loaded document to a user-chosen location
        if (requestCode == 733 && resultCode == RESULT_OK) {
            Uri uri = null;
            // Either data or its Uri can be absent, and in that case nothing is written.
            if (data != null) {
                uri = data.getData();
            }
            if (uri != null && attachment != null && attachment.getFilePath() != null) {
                try {
                    // The chosen location is opened in write mode ("w"), and the attachment's
                    // local file is then copied into it.
                    ParcelFileDescriptor pfd = getContentResolver().
                            openFileDescriptor(uri, "w");

                    FileDownloader.writeToDescriptor(pfd, attachment.getFilePath());

                    ToastUtil.makeSuccessToast(this, R.string.wp_file_download_success_message, Toast.LENGTH_SHORT).show();

                    // Tapping the notification opens the system downloads list.
                    // FLAG_UPDATE_CURRENT updates a matching pending intent instead of creating
                    // another one.
                    NotificationHelper.showNotification(this, getString(R.string.app_name), getString(R.string.wp_file_download_success_message), 50001,
                            new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS), PendingIntent.FLAG_UPDATE_CURRENT);
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException from opening the target shows an error toast instead
                    // of the success toast and notification.
                    ToastUtil.makeErrorToast(this, R.string.wp_file_download_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
