/*
 * Hosts the appointment arrival-notification setup flow. createIntentWithAppointment writes the
 * user context and an optional appointment and patient index as extras, and onCreate reads them
 * back, applies the organization's branded colors and shows ArrivalSetupFragment as the root
 * screen. Fragments navigate through launchFragment and report the user's decision through
 * onArrivalNotificationChoice. That method uses the appointment and patient index kept from
 * onCreate: accepting starts arrival monitoring, and declining stores a null reminder and shows a
 * toast. Pressing back on the root screen counts as declining.
 */
package epic.mychart.android.library.location.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.ComponentHostDefaults;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customactivities.PostLoginMyChartActivity;
import epic.mychart.android.library.location.ArrivalNotificationManager;
import epic.mychart.android.library.location.fragments.ArrivalSetupFragment;
import epic.mychart.android.library.location.interfaces.ArrivalSetupHost;

/**
 * The activity that controls the flow and navigation of the fragments
 * for the location monitoring enablement.
 */
public class AppointmentArrivalSetupActivity extends PostLoginMyChartActivity implements IComponentHost, ArrivalSetupHost {

    /**
     * Set only when the intent carried an "eligibleAppointment" extra; while it is null,
     * onArrivalNotificationChoice returns without doing anything.
     */
    private Appointment appointment;
    /**
     * Keeps the Java default of 0 when the extra is missing, because onCreate assigns it only for
     * values above -1.
     */
    private int patientIndex;


    /**
     * Factory method for creating the activity intent without an appointment
     */
    public static Intent createIntent(Context context, UserContext userContext) {
        // Passing null and -1 means neither appointment extra is written, so the later accept or
        // decline choice has no appointment to act on.
        return createIntentWithAppointment(context, userContext, null, -1);
    }

    /**
     * Factory method for creating the activity intent with an appointment to start monitoring
     */
    public static Intent createIntentWithAppointment(Context context, UserContext userContext, Appointment appointment, int patientIndex) {
        Intent intent = new Intent(context, AppointmentArrivalSetupActivity.class);
        intent.putExtra("userContext", userContext);

        // Extras are written only when present. The keys must stay identical to the ones onCreate
        // reads, or the values are silently lost.
        if (appointment != null) {
            intent.putExtra("eligibleAppointment", appointment);
        }
        if (patientIndex > -1) {
            intent.putExtra("eligibleAppointmentPatientIndex", patientIndex);
        }

        return intent;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected boolean needsReload() {
        return false;
    }

    @Override
    protected void onAfterLogin() {

    }

    @Override
    protected Object getRetainedObject() {
        return null;
    }

    @Override
    protected void restoreInstanceData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveInstanceData(Bundle state) {
    }

    @Override
    protected boolean restoreRetainedObject(Object resultData) {
        return false;
    }

    @Override
    protected boolean isDataLoaded() {
        return false;
    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected boolean usesCustomTheme() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extract data from intent
        Intent intent = getIntent();
        // Without an intent the activity returns right after super.onCreate, with no layout and no
        // fragment.
        if (intent == null) return;

        UserContext userContext = intent.getParcelableExtra("userContext");

        Appointment eligibleAppt = intent.getParcelableExtra("eligibleAppointment");
        if (eligibleAppt != null)
            appointment = eligibleAppt;

        int patientIndex = intent.getIntExtra("eligibleAppointmentPatientIndex", -1);
        if (patientIndex > -1)
            this.patientIndex = patientIndex;

        // showFragment replaces the fragment inside R.id.wp_fragment_frame, so that container must
        // be part of this layout.
        setContentView(R.layout.wp_apt_arrival_setup_activity);

        // Each link of the chain is null-checked, so a context with no organization or theme keeps
        // the default colors.
        if (userContext != null && userContext.getOrganization() != null && userContext.getOrganization().getTheme() != null)
            applyBrandedTheme(userContext.getOrganization().getTheme());

        // After recreation the FragmentManager restores the fragments itself, so adding the
        // starting fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            // Create the starting fragment for the user context in the intent
            Fragment startingFragment = ArrivalSetupFragment.newInstance(userContext);

            // Show that fragment
            showFragment(startingFragment, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void launchFragment(Fragment fragment, NavigationType type) {
        // DRILLDOWN pushes onto the back stack. ALERT only shows fragments that are
        // DialogFragments and ignores any others. Every other NavigationType does nothing.
        switch (type) {
            case DRILLDOWN:
                showFragment(fragment, true);
                break;
            case ALERT:
                if (fragment instanceof DialogFragment)
                    ((DialogFragment) fragment).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void launchFragmentWithTransition(Fragment fragment, NavigationType type, Pair<View, String>[] sharedElements) {
        // Shared-element transitions are ignored here, and the fragment is launched the same way
        // as without them.
        launchFragment(fragment, type);
    }

    @Override
    public void finishComponent() {
        ComponentHostDefaults.defaultFinishComponent(this);
    }

    @Override
    public boolean closeComponent() {
        return ComponentHostDefaults.defaultCloseComponent(this);
    }

    @Override
    public void onBackPressed() {
        // When the back stack is empty, leaving by back counts as declining the arrival notification.
        // That choice runs before the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onArrivalNotificationChoice(false);
        }
        super.onBackPressed();
    }

    @Override
    public void updateTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar there is nowhere to show the title, so the call does nothing.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);

        setTitle(title);
    }

    @Override
    public void setAllowsTracking(boolean allowsTracking) {
        //Not valid for this use case
    }

    @Override
    public boolean allowsTracking() {
        //Not valid for this use case
        return false;
    }

    @Override
    public void onManagerSelected(int managerSelectedIndex) {
        //Not valid for this use case
    }

    @Override
    public void onArrivalNotificationChoice(boolean notificationAccepted) {
        // With no appointment, both accepting and declining are no-ops, so no toast is shown
        // either.
        if (appointment == null)
            return;

        // Accepting passes the application context and the patient index kept from the intent,
        // which is 0 if none was supplied.
        if (notificationAccepted)
            ArrivalNotificationManager.startArrivalMonitoring(getApplicationContext(), appointment, this.patientIndex);
        else {
            ArrivalNotificationManager.storeReminder(this, null);
            ToastUtil.makeToast(this, R.string.wp_appointment_arrival_decline_reminder, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean handleWebServiceFailure(WebServiceFailedException ex) {
        return false;
    }

    @Override
    public boolean handleWebServiceRetryFailure(WebServiceFailedException wsEx) {
        return false;
    }

    /**
     * Change status bar color to a darkened version of the branded header color.
     */
    private void applyBrandedTheme(IPETheme theme) {
        // blendARGB mixes 20% of R.color.wp_Black into the header color, so each channel keeps 80%
        // of its header value. With an opaque black resource, a red channel of 200 becomes 160.
        int black = getResources().getColor(R.color.wp_Black);
        int headerColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BRAND_BACKGROUND);
        int brandedStatusBarColor = androidx.core.graphics.ColorUtils.blendARGB(headerColor, black, 0.2f);
        getWindow().setStatusBarColor(brandedStatusBarColor);

        // Also apply branding to the AppBar/Toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar gets the same blended color as the status bar, not the raw header
            // color.
            actionBar.setBackgroundDrawable(new ColorDrawable(brandedStatusBarColor));
        }
    }

    /**
     * Shows the fragment in the activity.
     *
     * @param fragment         the fragment you want to show
     * @param addToBackQueue   whether the fragment should be added to the back queue or not.
     */
    private void showFragment(Fragment fragment, boolean addToBackQueue) {
        // A null fragment is ignored, so callers may pass through a factory result without
        // checking it.
        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment that is already added leaves the transaction empty, so the isEmpty check
        // below skips the commit and the call does nothing.
        if (!fragment.isAdded()) {
            transaction.replace(R.id.wp_fragment_frame, fragment);
            // Fragment open transition
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Only transactions added to the back stack can be popped by back. Without this, back
            // would fall through to onBackPressed's empty-stack handling.
            if (addToBackQueue) {
                transaction.addToBackStack(null);
            }
        }

        if (!transaction.isEmpty()) {
            transaction.commit();
        }
    }

}
