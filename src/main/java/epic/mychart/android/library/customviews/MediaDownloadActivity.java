package epic.mychart.android.library.customviews;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that show a file the app has downloaded: the content view comes from
 * getLayoutId, and the subclass notes the file's mime type.
 */
public abstract class MediaDownloadActivity extends AppCompatActivity {

    protected String mimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();
}
