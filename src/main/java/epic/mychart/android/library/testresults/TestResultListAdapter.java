/*
 * Binds TestResultHeader items into rows of one fixed list layout through the createViewHolder and
 * bindViewHolder hooks of BaseListAdapter. createViewHolder returns the holder already kept in a
 * view's tag, or looks up each child view once when there is none. bindViewHolder then fills the
 * title, subtitle, date, abnormal and unread markers, and an optional preview with a provider
 * photo. The photo decision made during binding is passed on to updateExternalIcons, which picks
 * which external-data icon to show.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.adapters.BaseListAdapter;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.List;

public final class TestResultListAdapter extends BaseListAdapter<TestResultHeader> {
    /**
     * Holds the child views of one row so that binding a reused row does not repeat the
     * findViewById lookups.
     */
    private class ViewHolder {
        private ImageView abnormalIcon;
        private ImageView externalDataIcon;
        private ImageView externalDataOnPhoto;
        private TextView previewBodyView;
        private View readIndicator;
        private TextView subtitleView;
        private TextView titleView;
        private TextView dateView;
        private ProviderImageView providerPhoto;
    }

    public TestResultListAdapter(Context context, List<TestResultHeader> list) {
        super(context, R.layout.wp_tes_test_results_list_item, list);
    }

    @Override
    protected Object createViewHolder(View view) {
        // A non-null tag is returned as it is; a new holder is built only when the view carries
        // none.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.readIndicator = view.findViewById(R.id.wp_testresultslistitem_read);
            viewHolder.titleView = view.findViewById(R.id.wp_testresultslistitem_title);
            viewHolder.abnormalIcon = view.findViewById(R.id.wp_testresultslistitem_abnormal);
            viewHolder.subtitleView = view.findViewById(R.id.wp_testresultslistitem_subtitle);
            viewHolder.dateView = view.findViewById(R.id.wp_testresultslistitem_date);
            viewHolder.providerPhoto = view.findViewById(R.id.wp_testresultslistitem_photo);
            viewHolder.previewBodyView = view.findViewById(R.id.wp_testresultslistitem_previewbody);
            viewHolder.externalDataIcon = view.findViewById(R.id.wp_external_data_icon);
            viewHolder.externalDataOnPhoto = view.findViewById(R.id.wp_external_data_icon_on_photo);
        }
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(int position, TestResultHeader testResultHeader, Object holder, Context context) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(testResultHeader.getName());
        // A null or empty ordering provider name falls back to a localized placeholder string, so
        // the subtitle is never left blank.
        if (!StringUtils.isNullOrEmpty(testResultHeader.getOrderingProviderName())) {
            viewHolder.subtitleView.setText(testResultHeader.getOrderingProviderName());
        } else {
            viewHolder.subtitleView.setText(context.getString(R.string.wp_testresults_no_ordering_provider));
        }
        // A null date sets empty text, which also clears any date left over from the row this view
        // last showed.
        if (testResultHeader.getDate() != null) {
            viewHolder.dateView.setText(DateFormatter.formatDate(this.context, testResultHeader.getDate()));
        } else {
            viewHolder.dateView.setText("");
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not the
        // result is abnormal.
        viewHolder.abnormalIcon.setVisibility(testResultHeader.isAbnormal() ? View.VISIBLE : View.INVISIBLE);
        // The unread marker shows only when isRead returns false.
        viewHolder.readIndicator.setVisibility(!testResultHeader.isRead() ? View.VISIBLE : View.INVISIBLE);
        // Becomes true only when a photo is actually loaded below; updateExternalIcons uses it to
        // choose where the external icon goes.
        boolean hasPhoto = false;
        // The preview and photo are hidden if any one of these holds: the LABDETAILS toggle is
        // off, there is no preview text, the preview is flagged hidden, the result is read, or the
        // organization is external. For example, a read result with preview text still shows no
        // preview.
        if (!FeatureToggles.isEnabled("LABDETAILS") || StringUtils.isNullOrEmpty(testResultHeader.getPreviewText()) || testResultHeader.isPreviewHidden() || testResultHeader.isRead() || testResultHeader.getOrganization().isExternal()) {
            viewHolder.previewBodyView.setText("");
            viewHolder.previewBodyView.setVisibility(View.GONE);
            viewHolder.providerPhoto.setVisibility(View.GONE);
        } else {
            viewHolder.previewBodyView.setText(testResultHeader.getPreviewText());
            viewHolder.previewBodyView.setVisibility(View.VISIBLE);
            // Within a shown preview, the photo appears only when a non-empty photo id exists;
            // otherwise it stays GONE and hasPhoto stays false.
            if (!StringUtils.isNullOrEmpty(testResultHeader.getProviderPhotoId())) {
                hasPhoto = true;
                viewHolder.providerPhoto.setVisibility(View.VISIBLE);
                viewHolder.providerPhoto.loadProviderPhoto(testResultHeader, testResultHeader.getProviderPhotoId());
            } else {
                viewHolder.providerPhoto.setVisibility(View.GONE);
            }
        }
        updateExternalIcons(viewHolder, testResultHeader.getOrganization().isExternal(), hasPhoto);
    }

    /**
     * An external result with a photo shows the icon drawn over the photo; an external result
     * without a photo shows the standalone icon; a non-external result shows neither. Each branch
     * sets both icons, so a reused row never keeps the previous row's icon state.
     */
    private static void updateExternalIcons(ViewHolder viewHolder, Boolean isExternal, boolean hasPhoto) {
        if (isExternal.booleanValue()) {
            if (hasPhoto) {
                viewHolder.externalDataIcon.setVisibility(View.GONE);
                viewHolder.externalDataOnPhoto.setVisibility(View.VISIBLE);
                return;
            }
            viewHolder.externalDataIcon.setVisibility(View.VISIBLE);
            viewHolder.externalDataOnPhoto.setVisibility(View.GONE);
            return;
        }
        viewHolder.externalDataIcon.setVisibility(View.GONE);
        viewHolder.externalDataOnPhoto.setVisibility(View.GONE);
    }
}
