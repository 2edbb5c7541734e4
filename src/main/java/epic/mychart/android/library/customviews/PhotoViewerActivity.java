package epic.mychart.android.library.customviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.FileDownloader;

import java.io.File;

/**
 * An activity to display a photo.
 */
public class PhotoViewerActivity extends FileViewerActivity {

    /**
     * Create an intent to open this activity to show the photo at the path, saying whether it may
     * be saved, whether it is a patient document, and its document center ID.
     */
    public static Intent createIntentWithOptions(Context context, String photoPath, boolean allowDownload, boolean isPatientDocument,
                                                 String dcsId) {
        return makeIntent(context, PhotoViewerActivity.class, photoPath, allowDownload, isPatientDocument, dcsId);
    }

    @Override
    protected void showFile(File file) {
        ImageView photoView = findViewById(R.id.wp_photo_view);
        photoView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    @Override
    protected FileDownloader.FileDownloadListener createDownloadListener() {
        return new PhotoDownloadListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_photo_viewer;
    }
}
