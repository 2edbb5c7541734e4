/*
 * Click handler bound to one pharmacy that reports the click, then passes its phone number, the
 * "for pharmacy" label and the view to Analytics.handleContactClick.
 */
package epic.mychart.android.library.medications;

import android.view.View;

import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.ViewUtil;

class PharmacyClickListener implements View.OnClickListener
{
    final MedicationBodyActivity activity;
    final Pharmacy pharmacy;

    PharmacyClickListener(MedicationBodyActivity activity, Pharmacy pharmacy)
    {
        this.activity = activity;
        this.pharmacy = pharmacy;
    }

    @Override
    public void onClick(View view)
    {
        ViewUtil.onViewClicked(view);
        // The phone number is read on each click rather than at construction.
        Analytics.handleContactClick(activity, pharmacy.getPhoneNumber(), "for pharmacy", view);
    }
}
