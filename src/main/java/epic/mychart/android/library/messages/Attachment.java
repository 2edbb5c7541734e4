package epic.mychart.android.library.messages;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A document fetched from the server: its id, extension and content, and once stored, the path of
 * its file in the app's storage.
 */
public class Attachment {

    private final String id;
    private String extension;
    private final byte[] content;
    private String filePath;

    public Attachment(String id, String extension, byte[] content) {
        this.id = id;
        this.extension = extension;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Stores the content as id.extension in the app's cache folder. The path stays null when the
     * file cannot be written.
     */
    public void setFilePath(Context context) {
        File file = new File(context.getCacheDir(), id + "." + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
            filePath = file.getPath();
        } catch (IOException e) {
            filePath = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
