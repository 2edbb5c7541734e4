/*
 * Click handler for a pharmacy contact. It reports the click through ViewUtil.onViewClicked, then
 * hands the pharmacy's phone number, the label "for pharmacy" and the clicked view to
 * Analytics.handleContactClick.
 */
package epic.mychart.android.library.medications;

import android.view.View;

import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.ViewUtil;

class PharmacyAlternateClickListener implements View.OnClickListener
{
    final MedicationBodyActivity activity;
    final Pharmacy pharmacy;

    PharmacyAlternateClickListener(MedicationBodyActivity activity, Pharmacy pharmacy)
    {
        this.activity = activity;
        this.pharmacy = pharmacy;
    }

    @Override
    public void onClick(View view)
    {
        ViewUtil.onViewClicked(view);
        Analytics.handleContactClick(activity, pharmacy.getPhoneNumber(), "for pharmacy", view);
    }
}
