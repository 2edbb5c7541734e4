/*
 * Click handler holding a fixed url. Each click is reported through ViewUtil.onViewClicked, and
 * then the url is passed to Analytics.handleLink with the owning MedicationBodyActivity.
 */
package epic.mychart.android.library.medications;

import android.view.View;

import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.ViewUtil;

class MedicationLinkClickListener implements View.OnClickListener
{
    final MedicationBodyActivity activity;
    final String url;

    MedicationLinkClickListener(MedicationBodyActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view)
    {
        ViewUtil.onViewClicked(view);
        Analytics.handleLink(activity, url);
    }
}
