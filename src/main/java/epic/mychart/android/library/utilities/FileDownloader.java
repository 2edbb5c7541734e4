/*
 * Moves file contents out of the app. getMimeType names a file's type, saveFile copies a file into
 * the public downloads folder and reports through a FileDownloadListener, and writeToDescriptor
 * copies a path into a descriptor the system handed over. Both copies share one buffered loop that
 * reads until the input runs out, and the class keeps no state between calls.
 */
package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Saves files the app has opened.
 */
public class FileDownloader {

    public interface FileDownloadListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * The file's type, from its extension, else from its first bytes.
     */
    public static String getMimeType(File file) throws IOException {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // The extension is lower-cased because the type map is keyed by lower-case extensions, so
        // a name ending in "PDF" still finds its type.
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                // guessContentTypeFromStream needs mark support, which the BufferedInputStream
                // gives; it may still find nothing, and then null is returned.
                type = URLConnection.guessContentTypeFromStream(in);
            }
        }
        return type;
    }

    /**
     * Copies the file into the device's downloads as name.extension, then tells the listener.
     */
    public static void saveFile(Activity activity, String name, String extension, File file, FileDownloadListener listener) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        try {
            // mkdirs runs only when the folder is absent, and a failed create becomes an
            // IOException so it reaches onFailure like any copy error.
            if (!downloads.isDirectory() && !downloads.mkdirs()) {
                throw new IOException("No downloads folder");
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(downloads, name + "." + extension))) {
                copy(in, out);
            }
        } catch (IOException e) {
            listener.onFailure();
            // The return keeps onSuccess from also firing, so the listener hears one outcome, not
            // both.
            return;
        }
        listener.onSuccess();
    }

    /**
     * Writes the file at path into the descriptor, as a document the user chose to create.
     */
    public static void writeToDescriptor(ParcelFileDescriptor descriptor, String path) throws FileNotFoundException {
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
            copy(in, out);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rewrapped as FileNotFoundException with the same message, since
            // that is the only checked exception this method declares.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
