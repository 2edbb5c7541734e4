/*
 * Binds a list of monitored arrival appointments to rows of a debug list. Each row reuses three
 * generic label/value slots: beacon appointments fill them with UUID, major and minor values, and
 * geofence appointments fill them with latitude, longitude and radius. Both kinds then also show
 * the arrival window start, the appointment start, the CSN and the org id. DebugViewHolder looks
 * up every view once when a row is inflated, and onBindViewHolder only sets text and icons on
 * those cached views.
 */
package epic.mychart.android.library.location;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.util.List;

public class ArrivalDebugAdapter extends RecyclerView.Adapter<ArrivalDebugAdapter.DebugViewHolder> {
    /**
     * Held as passed in rather than copied, so changes the caller makes to this list show up at
     * the next bind or count.
     */
    private List<MonitoredArrivalAppointment> appointments;

    public ArrivalDebugAdapter(List<MonitoredArrivalAppointment> apts) {
        this.appointments = apts;
    }

    @Override
    public void onBindViewHolder(DebugViewHolder holder, int listIndex) {
        // An index past the end of the list leaves the row as it was instead of throwing.
        if (listIndex >= this.appointments.size()) {
            return;
        }
        MonitoredArrivalAppointment monitoredAppt = this.appointments.get(listIndex);
        // A null entry is skipped, so nothing in the row is set.
        if (monitoredAppt != null) {
            // Beacon monitoring is checked first, so an appointment that passes both checks is
            // shown with its beacon identifiers.
            if (ArrivalMonitoringUtils.isBeaconMonitored(monitoredAppt)) {
                holder.iconView.setImageResource(R.drawable.wp_icon_bluetooth);
                holder.firstLabel.setText("UUID");
                holder.secondLabel.setText("Major Value");
                holder.thirdLabel.setText("Minor Value");
                holder.firstValue.setText(formatValue(monitoredAppt.getIBeaconUuid()));
                holder.secondValue.setText(formatValue(monitoredAppt.getIBeaconMajor()));
                holder.thirdValue.setText(formatValue(monitoredAppt.getIBeaconMinor()));
            } else if (ArrivalMonitoringUtils.isGeofenceMonitored(monitoredAppt) && monitoredAppt.getGeofence() != null) {
                holder.iconView.setImageResource(R.drawable.wp_icon_location);
                holder.firstLabel.setText("Latitude");
                holder.secondLabel.setText("Longitude");
                holder.thirdLabel.setText("Radius");
                holder.firstValue.setText(formatValue(String.valueOf(monitoredAppt.getGeofence().getLatitude())));
                holder.secondValue.setText(formatValue(String.valueOf(monitoredAppt.getGeofence().getLongitude())));
                holder.thirdValue.setText(formatValue(String.valueOf(monitoredAppt.getGeofence().getRadius())));
            } else {
                // Rows with neither beacon nor geofence data show no icon or text, so a reused row
                // keeps nothing of an earlier appointment.
                holder.iconView.setImageDrawable(null);
                for (TextView view : new TextView[] {holder.firstLabel, holder.secondLabel, holder.thirdLabel, holder.firstValue, holder.secondValue,
                        holder.thirdValue, holder.windowStartView, holder.windowEndView, holder.csnView, holder.orgIdView}) {
                    view.setText(null);
                }
                return;
            }
            // Reached only from the beacon or geofence branch. The "end" field is filled from the
            // appointment start time, not from a separate window end.
            holder.windowStartView.setText(formatValue(monitoredAppt.getArrivalWindowStartTime().toString()));
            holder.windowEndView.setText(formatValue(monitoredAppt.getAppointmentStartTime().toString()));
            holder.csnView.setText(formatValue(monitoredAppt.getCsn()));
            holder.orgIdView.setText(formatValue(monitoredAppt.getOrgId()));
        }
    }

    @Override
    public DebugViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout's root
        // must be a ViewGroup for this cast.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_apt_monitoring_debug_list_item, parent, false);
        return new DebugViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.appointments.size();
    }

    /**
     * Maps null or empty to "None", so blank identifiers still show something. For example, a
     * missing CSN displays as "None".
     */
    private String formatValue(String val) {
        return StringUtils.isNullOrEmpty(val) ? "None" : val;
    }

    /**
     * Caches the eleven views of one row so binding does not search the view tree again.
     */
    public static class DebugViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView orgIdView;
        TextView windowStartView;
        TextView windowEndView;
        TextView csnView;
        TextView firstLabel;
        TextView firstValue;
        TextView secondLabel;
        TextView secondValue;
        TextView thirdLabel;
        TextView thirdValue;

        public DebugViewHolder(ViewGroup item) {
            super(item);
            this.iconView = item.findViewById(R.id.wp_regionmonitor_regiontypeicon);
            this.firstLabel = item.findViewById(R.id.wp_regionmonitor_firstidentifier_label);
            this.firstValue = item.findViewById(R.id.wp_regionmonitor_firstidentifier_value);
            this.secondLabel = item.findViewById(R.id.wp_regionmonitor_secondidentifier_label);
            this.secondValue = item.findViewById(R.id.wp_regionmonitor_secondidentifier_value);
            this.thirdLabel = item.findViewById(R.id.wp_regionmonitor_thirdidentifier_label);
            this.thirdValue = item.findViewById(R.id.wp_regionmonitor_thirdidentifier_value);
            this.windowStartView = item.findViewById(R.id.wp_regionmonitor_windowstarttime_value);
            this.windowEndView = item.findViewById(R.id.wp_regionmonitor_windowendime_value);
            this.csnView = item.findViewById(R.id.wp_regionmonitor_CSN_value);
            this.orgIdView = item.findViewById(R.id.wp_regionmonitor_orgid_value);
        }
    }
}
