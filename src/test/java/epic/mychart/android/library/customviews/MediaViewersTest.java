/*
 * Runs the same checks over three viewer activities by pairing each createIntentWithOptions
 * reference in VIEWERS with the extension at the same index in EXTENSIONS. Files are written into
 * a per-test temporary folder. Each intent is turned into a live activity by loading the class its
 * component names. The save item is clicked through the shadow activity. Results are read back
 * from the options menu, the public downloads directory, the Analytics log tag and the toasts.
 */
package epic.mychart.android.library.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;

import epic.mychart.android.library.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The video, PDF and photo viewers take their title from the file, offer the save item when
 * allowed, save the file into the downloads, and report a saved patient document.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {

    /** A viewer's createIntentWithOptions. */
    interface Viewer {
        /**
         * Arguments follow createIntentWithOptions: the file path, whether saving is offered,
         * whether the file is a patient document, and the document id that a saved patient
         * document logs.
         */
        Intent intent(Context context, String path, boolean allowDownload, boolean isPatientDocument, String dcsId);
    }

    /**
     * Index i of VIEWERS must match index i of EXTENSIONS, so a new viewer needs its extension at
     * the same position.
     */
    private static final Viewer[] VIEWERS = {VideoPlayerActivity::createIntentWithOptions, PdfViewerActivity::createIntentWithOptions,
            PhotoViewerActivity::createIntentWithOptions};
    private static final String[] EXTENSIONS = {"mp4", "pdf", "png"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachViewerTitlesItsFileAndOffersTheSaveItemOnlyWhenAllowed() throws IOException {
        for (int i = 0; i < VIEWERS.length; i++) {
            String path = file("scan." + EXTENSIONS[i]);
            Activity plain = start(VIEWERS[i].intent(context, path, false, false, null));
            assertEquals("scan", plain.getTitle().toString());
            assertNull(EXTENSIONS[i], menu(plain).findItem(R.id.wp_menu_save));
            // With saving allowed, the same file shows the save item.
            assertNotNull(EXTENSIONS[i], menu(start(VIEWERS[i].intent(context, path, true, true, "D1"))).findItem(R.id.wp_menu_save));
            // A file name without an extension is the whole title.
            assertEquals(EXTENSIONS[i] + "-scan", start(VIEWERS[i].intent(context, file(EXTENSIONS[i] + "-scan"), false, false, null)).getTitle().toString());
        }
    }

    @Test
    public void eachViewerLogsASavedPatientDocumentAndReportsAFailedSave() throws IOException {
        for (int i = 0; i < VIEWERS.length; i++) {
            // Log and toast records are cleared each round, so the assertions see only this
            // viewer's saves.
            ShadowLog.reset();
            ShadowToast.reset();
            save(start(VIEWERS[i].intent(context, file("report." + EXTENSIONS[i]), true, true, "D7")));
            // A save that is not a patient document writes no Analytics line, which is why only D7
            // appears below.
            save(start(VIEWERS[i].intent(context, file("leaflet." + EXTENSIONS[i]), true, false, "D8")));
            assertEquals(EXTENSIONS[i], "[Document downloaded: D7]", analyticsLogs().toString());
            // The saved copy keeps the source file name inside the public downloads directory.
            assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report." + EXTENSIONS[i]).isFile());
            assertFalse(EXTENSIONS[i], ShadowToast.showedToast(context.getString(R.string.wp_file_download_error)));

            // The path names a file that was never created, so the save fails: no new Analytics
            // line and the download-error toast.
            save(start(VIEWERS[i].intent(context, folder.getRoot() + "/missing." + EXTENSIONS[i], true, true, "D9")));
            assertEquals(EXTENSIONS[i], "[Document downloaded: D7]", analyticsLogs().toString());
            assertEquals(context.getString(R.string.wp_file_download_error), ShadowToast.getTextOfLatestToast());
        }
    }

    private String file(String name) throws IOException {
        File file = folder.newFile(name);
        // Any content serves; three bytes give the save something to copy.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file.getPath();
    }

    private static Activity start(Intent intent) {
        try {
            // The activity class is read from the intent's component, so one helper can start
            // whichever viewer built the intent.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an assertion failure instead of a checked exception on every
            // test.
            throw new AssertionError(e);
        }
    }

    private static Menu menu(Activity activity) {
        // Reads the options menu Robolectric recorded for the activity after setup.
        return shadowOf(activity).getOptionsMenu();
    }

    private static void save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.wp_menu_save);
    }

    private static List<String> analyticsLogs() {
        List<String> messages = new ArrayList<>();
        // Collects only messages logged under the Analytics tag, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
