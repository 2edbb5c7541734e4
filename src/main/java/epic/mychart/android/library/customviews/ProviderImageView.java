package epic.mychart.android.library.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;

import androidx.appcompat.widget.AppCompatImageView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.IOrganizationSource;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;

import java.io.IOException;

/**
 * A provider's photo. It shows a placeholder until the photo arrives, and keeps it when the photo
 * can't be had.
 */
public class ProviderImageView extends AppCompatImageView {

    private String photoId;

    public ProviderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches the photo from the organization the item comes from. The server sends the image
     * Base64-encoded. A photo that arrives after the view was given another one is dropped, so a
     * reused list row never shows an earlier row's provider.
     */
    public void loadProviderPhoto(IOrganizationSource item, String providerPhotoId) {
        photoId = providerPhotoId;
        setImageResource(R.drawable.wp_provider_photo_placeholder);
        WebServiceTask<Bitmap> task = new WebServiceTask<>(new ResponseCallback<Bitmap>() {
            @Override
            public void onResponse(Bitmap photo) {
                if (providerPhotoId.equals(photoId) && photo != null) {
                    setImageBitmap(photo);
                }
            }

            @Override
            public void onError(ServiceError error) {
            }
        }, body -> {
            byte[] bytes = Base64.decode(body, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        });
        try {
            task.get("Providers/GetProviderPhoto?PhotoId=" + Uri.encode(providerPhotoId) + "&OrganizationId=" + Uri.encode(item.getOrganization().getOrganizationId()));
        } catch (IOException e) {
            // Without a server to ask, the placeholder stays.
        }
    }
}
