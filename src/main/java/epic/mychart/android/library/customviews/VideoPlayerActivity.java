package epic.mychart.android.library.customviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.FileDownloader;

import java.io.File;
import java.io.IOException;

/**
 * An activity to display a video.
 */
public class VideoPlayerActivity extends MediaDownloadActivity {

    /**
     * Intent extra keys. createIntent sets only the path; createIntentWithOptions sets all four.
     */
    private static final String keyVideoPath = "keyvideopath";
    private static final String keyAllowDownload = "keyallowdownload";
    private static final String keyIsPatientDocument = "keyispatientdocument";
    private static final String keyDcsId = "keydcsid";
    private boolean allowDownload;
    private boolean isPatientDocument;
    private String dcsId;
    private String videoPath;

    /**
     * Create an intent to open this activity to show the video at the desired path.
     *
     * @param context   The context
     * @param videoPath The path to the video
     * @return An intent to open this activity
     */
    public static Intent createIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(keyVideoPath, videoPath);
        return intent;
    }

    /**
     * Create an intent to open this activity to display the video at the desired path. Also, specify if downloading the video is allowed, if
     * the video is a patient document, and what the document's document center ID is.
     *
     * @param context           The context
     * @param videoPath         The path to the document to display
     * @param allowDownload     If downloading the video should be prompted for
     * @param isPatientDocument If the document is a patient document or not
     * @param dcsId             The document center ID for the document being shown
     * @return The intent to open this activity
     */
    public static Intent createIntentWithOptions(Context context, String videoPath, boolean allowDownload, boolean isPatientDocument,
                                                 String dcsId) {
        Intent intent = createIntent(context, videoPath);
        intent.putExtra(keyAllowDownload, allowDownload);
        intent.putExtra(keyIsPatientDocument, isPatientDocument);
        intent.putExtra(keyDcsId, dcsId);
        return intent;
    }

    /**
     * DO NOT CALL THIS METHOD. Use {@code VideoPlayerActivity.createIntent()} instead.
     *
     * @param savedInstanceState The saved instance state Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoView videoView = findViewById(R.id.wp_video_view);
        videoPath = getIntent().getStringExtra(keyVideoPath);
        // Defaults for intents built by createIntent: no save option, not a patient document, and
        // a null dcsId.
        allowDownload = getIntent().getBooleanExtra(keyAllowDownload, false);
        isPatientDocument = getIntent().getBooleanExtra(keyIsPatientDocument, false);
        dcsId = getIntent().getStringExtra(keyDcsId);
        final File file = new File(videoPath);
        try {
            // On IOException the inherited mimeType keeps whatever value it already had.
            mimeType = FileDownloader.getMimeType(file);
        } catch (IOException ex) {
            // Won't get the mimetype since there was an exception
        }
        MediaController mediaController = new MediaController(this);

        videoView.setMediaController(mediaController);
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.requestFocus();
        videoView.start();

        // The title is the file name without its folder or extension. For example,
        // "/media/visit.mp4" gives "visit.mp4" here and "visit" as the title; "/media/visit" gives
        // "visit".
        String name = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        setTitle(name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf(".")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The findItem check keeps the save item from being inflated a second time when the menu
        // is built again.
        if (allowDownload && menu.findItem(R.id.wp_menu_save) == null) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.wp_save_option, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save runs, then the item is still passed to super, and super's result is returned.
        if (item.getItemId() == R.id.wp_menu_save) {
            saveVideo();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the video as a downloadable file.
     */
    protected void saveVideo() {
        // For example, "/media/visit.mp4" gives fileName "visit" and fileExtension "mp4". With no
        // slash, the name starts at index 0; with no extension, it runs to the end and the
        // extension is "".
        int lastSlashIndex = videoPath.lastIndexOf("/");
        int lastDotIndex = videoPath.lastIndexOf('.') > lastSlashIndex ? videoPath.lastIndexOf('.') : videoPath.length();
        String fileName = videoPath.substring(lastSlashIndex < 0 ? 0 : lastSlashIndex + 1, lastDotIndex);
        String fileExtension = videoPath.substring(Math.min(lastDotIndex + 1, videoPath.length()));
        File file = new File(videoPath);
        FileDownloader.saveFile(this, fileName, fileExtension, file, new VideoDownloadListener(this));
    }

    /**
     * Called by VideoDownloadListener after a successful save. Only patient documents are logged,
     * keyed by dcsId.
     */
    protected void reportDocumentAccess() {
        if (isPatientDocument) {
            Analytics.logDocumentDownload(dcsId);
        }
    }

    /**
     * Returns the resource id of the content view to use for the activity
     *
     * @return The resource id of the content view to use
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wp_video_player;
    }
}
