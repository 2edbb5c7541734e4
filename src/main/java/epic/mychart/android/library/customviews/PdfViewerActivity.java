package epic.mychart.android.library.customviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.FileDownloader;

import java.io.File;
import java.io.IOException;

/**
 * An activity to display a PDF, one image per page.
 */
public class PdfViewerActivity extends FileViewerActivity {

    /**
     * Create an intent to open this activity to show the PDF at the path, saying whether it may be
     * saved, whether it is a patient document, and its document center ID.
     */
    public static Intent createIntentWithOptions(Context context, String pdfPath, boolean allowDownload, boolean isPatientDocument,
                                                 String dcsId) {
        return makeIntent(context, PdfViewerActivity.class, pdfPath, allowDownload, isPatientDocument, dcsId);
    }

    @Override
    protected void showFile(File file) {
        LinearLayout pages = findViewById(R.id.wp_pdf_pages);
        // Page sizes are in points, 72 to the inch.
        int dpi = getResources().getDisplayMetrics().densityDpi;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * dpi / 72, page.getHeight() * dpi / 72, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pages.addView(pageView);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A damaged file fails with an IOException, a protected one with a SecurityException,
            // and a platform without a PDF engine with a runtime error of its own.
            ToastUtil.makeErrorToast(this, R.string.wp_pdf_viewer_load_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected FileDownloader.FileDownloadListener createDownloadListener() {
        return new PdfDownloadListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_pdf_viewer;
    }
}
