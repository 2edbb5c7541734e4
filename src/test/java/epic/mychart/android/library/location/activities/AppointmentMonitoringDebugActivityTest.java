/*
 * Tests open the monitored appointments screen the way a user does, by clicking its entry in the
 * home screen list. They check that each stored appointment is listed with fields that depend on
 * whether it is a beacon or a geofence. Without stored appointments, the screen shows an empty
 * state and an adapter with no items.
 */
package epic.mychart.android.library.location.activities;

import static epic.mychart.android.library.location.ArrivalFixtures.monitored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The monitored appointments screen, opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentMonitoringDebugActivityTest extends PortalTest {

    @Before
    public void setUp() {
        signIn();
    }

    /**
     * Finds the debug entry in the home screen list by its label, clicks it and builds the started
     * activity from the recorded intent.
     */
    private AppointmentMonitoringDebugActivity openFromHome() {
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView entries = home.findViewById(R.id.wp_springboard_list);
        // The loop has no bound; it assumes the debug entry is in the list.
        int position = 0;
        while (!context.getString(R.string.wp_springboard_arrival_debug).equals(entries.getAdapter().getItem(position))) {
            position++;
        }
        // A null view is passed; the position is used as the id too.
        entries.performItemClick(null, position, position);
        return Robolectric.buildActivity(AppointmentMonitoringDebugActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsStoredAppointmentsByKind() {
        // Stored for other users, so the home screen's own refresh leaves them alone.
        MonitoredArrivalAppointment beacon = monitored("3001", 120, true);
        beacon.setFirstUserId("U2002");
        MonitoredArrivalAppointment geofence = monitored("3002", 120, false);
        geofence.setFirstUserId("U2003");
        // Both are stored through the monitoring manager, which is what the debug screen lists.
        AppointmentArrivalMonitoringManager.startMonitoring(context, beacon);
        AppointmentArrivalMonitoringManager.startMonitoring(context, geofence);

        AppointmentMonitoringDebugActivity debug = openFromHome();
        RecyclerView list = debug.findViewById(R.id.wp_apt_monitoring_activity_recyclerview);
        // A RecyclerView creates no row views until it is measured and laid out, so an explicit
        // 1080 by 1920 pass gives it room for both rows before getChildCount is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(View.INVISIBLE, debug.findViewById(R.id.wp_apt_monitoring_activity_emptystate).getVisibility());
        Set<String> rows = new HashSet<>();
        // Each row is reduced to "CSN label value" and compared as a set, so row order does not
        // matter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.wp_regionmonitor_CSN_value)).getText() + " "
                    + ((TextView) row.findViewById(R.id.wp_regionmonitor_firstidentifier_label)).getText() + " "
                    + ((TextView) row.findViewById(R.id.wp_regionmonitor_thirdidentifier_value)).getText());
        }
        // From the fixtures, the beacon row shows the UUID label and minor 2, and the geofence row
        // shows the Latitude label and the 150 radius as a double.
        assertEquals(new HashSet<>(Arrays.asList("3001 UUID 2", "3002 Latitude 150.0")), rows);
    }

    @Test
    public void showsTheEmptyStateWithoutMonitoredAppointments() {
        AppointmentMonitoringDebugActivity debug = openFromHome();

        // The empty state and an adapter with no items go together.
        assertEquals(View.VISIBLE, debug.findViewById(R.id.wp_apt_monitoring_activity_emptystate).getVisibility());
        assertEquals(0, ((RecyclerView) debug.findViewById(R.id.wp_apt_monitoring_activity_recyclerview)).getAdapter().getItemCount());
    }
}
