/*
 * Reports the result of saving a photo from PhotoViewerActivity. A failure shows a short error
 * toast, and a success asks the activity to report the document access.
 */
package epic.mychart.android.library.customviews;

import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.FileDownloader;

class PhotoDownloadListener implements FileDownloader.FileDownloadListener {
    final PhotoViewerActivity activity;

    PhotoDownloadListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.makeErrorToast(activity, R.string.wp_file_download_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        activity.reportDocumentAccess();
    }
}
