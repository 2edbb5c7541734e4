package epic.mychart.android.library.customviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.FileDownloader;

import java.io.File;

/**
 * The part the PDF and photo viewers share: the file and its options from the intent, the file
 * name as the title, the save item when downloading is allowed, the save, and the report of a
 * patient document's download.
 */
abstract class FileViewerActivity extends MediaDownloadActivity {

    private static final String keyFilePath = "keyfilepath";
    private static final String keyAllowDownload = "keyallowdownload";
    private static final String keyIsPatientDocument = "keyispatientdocument";
    private static final String keyDcsId = "keydcsid";
    private boolean allowDownload;
    private boolean isPatientDocument;
    private String dcsId;
    private File file;
    private String fileName;
    private String fileExtension;

    /**
     * An intent to open the viewer on the file at the path, with its options.
     */
    static Intent makeIntent(Context context, Class<? extends FileViewerActivity> viewer, String filePath, boolean allowDownload,
                             boolean isPatientDocument, String dcsId) {
        Intent intent = new Intent(context, viewer);
        intent.putExtra(keyFilePath, filePath);
        intent.putExtra(keyAllowDownload, allowDownload);
        intent.putExtra(keyIsPatientDocument, isPatientDocument);
        intent.putExtra(keyDcsId, dcsId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String filePath = getIntent().getStringExtra(keyFilePath);
        allowDownload = getIntent().getBooleanExtra(keyAllowDownload, false);
        isPatientDocument = getIntent().getBooleanExtra(keyIsPatientDocument, false);
        dcsId = getIntent().getStringExtra(keyDcsId);
        file = new File(filePath);
        // For example, "/media/scan.pdf" gives the name "scan" and the extension "pdf";
        // "/media/scan" gives the name "scan" and the extension "".
        int lastSlashIndex = filePath.lastIndexOf('/');
        int lastDotIndex = filePath.lastIndexOf('.') > lastSlashIndex ? filePath.lastIndexOf('.') : filePath.length();
        fileName = filePath.substring(lastSlashIndex + 1, lastDotIndex);
        fileExtension = filePath.substring(Math.min(lastDotIndex + 1, filePath.length()));
        setTitle(fileName);
        showFile(file);
    }

    /**
     * Shows the file in the content view.
     */
    protected abstract void showFile(File file);

    /**
     * The listener that reports how a save went.
     */
    protected abstract FileDownloader.FileDownloadListener createDownloadListener();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (allowDownload && menu.findItem(R.id.wp_menu_save) == null) {
            getMenuInflater().inflate(R.menu.wp_save_option, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_menu_save) {
            FileDownloader.saveFile(this, fileName, fileExtension, file, createDownloadListener());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the download listener after a successful save. Only patient documents are logged,
     * keyed by dcsId.
     */
    void reportDocumentAccess() {
        if (isPatientDocument) {
            Analytics.logDocumentDownload(dcsId);
        }
    }
}
