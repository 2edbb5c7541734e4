/*
 * Reports the result of saving a PDF from PdfViewerActivity. A failed save shows a short error
 * toast, and a successful save asks the activity to report the document access.
 */
package epic.mychart.android.library.customviews;

import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.FileDownloader;

/**
 * Download listener for PDF files.
 */
class PdfDownloadListener implements FileDownloader.FileDownloadListener {
    final PdfViewerActivity activity;

    PdfDownloadListener(PdfViewerActivity activity) {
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
