/*
 * Debug screen that lists the appointments AppointmentArrivalMonitoringManager currently reports
 * as monitored for arrival. initializeViews reads that list once, hands it to an
 * ArrivalDebugAdapter in a vertical RecyclerView, and shows an empty-state view when the adapter
 * has no items. The load and reload hooks do nothing, and onResume does not re-query, so the list
 * shows the state at the time the views were set up.
 */
package epic.mychart.android.library.location.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.ArrivalDebugAdapter;

/**
 * Lists the appointments that are currently monitored for arrival.
 */
public class AppointmentMonitoringDebugActivity extends TitledMyChartActivity {

    private RecyclerView appointmentList;
    private ViewGroup emptyStateView;

    private ArrivalDebugAdapter monitoredAppointmentsAdapter;

    @Override
    protected void setupTitle() {
        setTitle("Monitored Appointments");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void restoreInstanceData(Bundle savedInstanceState) {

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
    protected void initializeViews() {
        // Setup empty state view
        emptyStateView = findViewById(R.id.wp_apt_monitoring_activity_emptystate);

        // Set up recyclerview
        appointmentList = findViewById(R.id.wp_apt_monitoring_activity_recyclerview);
        // Declares that adapter changes never resize the RecyclerView itself.
        appointmentList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appointmentList.setLayoutManager(layoutManager);

        // Set up adapter
        monitoredAppointmentsAdapter = new ArrivalDebugAdapter(AppointmentArrivalMonitoringManager.getMonitoredAppointments(this));
        appointmentList.setAdapter(monitoredAppointmentsAdapter);

        // Determine whether to show empty state
        if (monitoredAppointmentsAdapter.getItemCount() > 0) {
            // INVISIBLE rather than GONE keeps the empty-state view's space in the layout while it
            // is hidden.
            emptyStateView.setVisibility(View.INVISIBLE);
        }
        else {
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain both the RecyclerView and the empty-state IDs looked up in
        // initializeViews.
        return R.layout.wp_apt_monitoring_debug_activity;
    }

    @Override
    protected boolean restoreRetainedObject(Object data) {
        return false;
    }

    @Override
    protected void saveInstanceData(Bundle state) {

    }

    @Override
    protected boolean isDataLoaded() {
        return false;
    }

    @Override
    protected Object getRetainedObject() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
