/*
 * Robolectric tests that drive FlowsheetListActivity and its FlowsheetListFragment against the
 * test portal and the app's Google Fit state. setUp signs in, then resets the Google Fit
 * connection, row states, stored linked user, declined rows and device id, so each test starts
 * disconnected and unlinked and applies only its own changes. Each test opens the activity through
 * the `open` helper, waits for the list or a dialog, and then checks the fragment's fields, its
 * dialogs, the activities it starts and the server's list of linked devices.
 */
package epic.mychart.android.library.trackmyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitConnection;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitSetup;
import epic.mychart.android.library.googlefit.GoogleFitWebService;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlowsheetListFragmentTest extends PortalTest {

    /**
     * Preference holding the user key (CustomStrings.getUserKeyPrefix() +
     * FeatureToggles.getUserKey()) that linked Google Fit on this device; the tests expect it to
     * read "" once the fragment drops that link.
     */
    private static final String LINKED_USER = "epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER";

    @Before
    public void setUp() {
        signIn();
        new GoogleFitConnection().disconnect();
        GoogleFitConnection.setRowStates(new int[0], new int[0]);
        PreferenceHelper.remove(LINKED_USER);
        PreferenceHelper.remove("epic.mychart.android.library.googlefit.GoogleFitSetup#KEY_DECLINED_ROW_IDS");
        // Every test starts on a device id with no link; tests that need a linked device switch it
        // before opening the activity.
        useDevice("D-UNLINKED");
    }

    /**
     * Writes the device id under DeviceUtil's preference key; the fragment compares the server's
     * linked devices with this id.
     */
    private static void useDevice(String deviceId) {
        PreferenceHelper.putString("epic.mychart.android.library.utilities.DeviceUtil#KEY_DEVICE_ID", deviceId);
    }

    private static FlowsheetListActivity open(Intent intent) {
        // setup() takes the activity through its creation lifecycle; a null intent is allowed and
        // is what most tests pass.
        return Robolectric.buildActivity(FlowsheetListActivity.class, intent).setup().get();
    }

    private static FlowsheetListFragment openShown() {
        FlowsheetListFragment fragment = open(null).getListFragment();
        // The list becomes visible only once loading is done, so waiting on it lets callers read
        // the loaded fields.
        waitFor(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
        return fragment;
    }

    private static String openedKey(Intent intent) {
        // Expects the intent from getNextStartedActivity, which must not be null, carrying a
        // Flowsheet under EXTRA_FLOWSHEET.
        return ((Flowsheet) intent.getSerializableExtra(AddFlowsheetReadingsActivity.EXTRA_FLOWSHEET)).getKey();
    }

    private static List<String> keys(List<Flowsheet> flowsheets) {
        return flowsheets.stream().map(Flowsheet::getKey).collect(Collectors.toList());
    }

    private static List<String> deviceIds(GoogleFitInfo info) {
        return info.getLinkedDevices().stream().map(GoogleFitInfo.LinkedDevice::getDeviceId).collect(Collectors.toList());
    }

    /**
     * Each call sends a new GetInfo request, so the waitFor at the unlink check can poll it until
     * the server catches up.
     */
    private static List<String> serverDeviceIds() {
        // A one-element array lets the anonymous callback hand its result back to this method.
        GoogleFitInfo[] info = new GoogleFitInfo[1];
        GoogleFitWebService.getInfo(new GoogleFitWebService.GetInfoCallback() {
            @Override
            public void onInfoLoaded(GoogleFitInfo loaded) {
                info[0] = loaded;
            }

            @Override
            public void onInfoFailed(ServiceError error) {
                // A failed request fails the test, so a null info[0] here means the answer is
                // still pending.
                throw new AssertionError(error.getMessage());
            }
        });
        waitFor(() -> info[0] != null);
        return deviceIds(info[0]);
    }

    private static String message(AlertDialog dialog) {
        // Reads the text of the dialog's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeEntryListsEditableFlowsheetsThenReadOnlyOnesAndOpensOne() {
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = home.findViewById(R.id.wp_springboard_list);
        // Finds the Track My Health row by its displayed label instead of a fixed position.
        int position = ((ArrayAdapter<String>) list.getAdapter()).getPosition(SpringboardItem.TRACK_MY_HEALTH.getName(home));
        list.performItemClick(null, position, position);
        // Robolectric records the intent the home screen starts instead of launching it, so the
        // list activity is built from that intent.
        FlowsheetListActivity activity = open(shadowOf(home).getNextStartedActivity());
        FlowsheetListFragment fragment = activity.getListFragment();
        waitFor(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);

        assertEquals(Arrays.asList("F100", "F101"), keys(fragment.editableFlowsheets));
        assertEquals(Collections.singletonList("F102"), keys(fragment.readOnlyFlowsheets));
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        // Four adapter rows for three flowsheets; the row at 2 must open F101 and the row at 3
        // must start nothing.
        assertEquals(4, fragment.recyclerView.getAdapter().getItemCount());
        // No dialog appears because setUp leaves Google Fit disconnected and unlinked.
        assertNull(ShadowDialog.getLatestDialog());
        fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("F101", openedKey(shadowOf(activity).getNextStartedActivity()));
        fragment.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oneEditableFlowsheetOpensWithoutTheListAndClosesTrackMyHealthOnReturn() {
        // The second patient has exactly one editable flowsheet, F200, so the list is skipped and
        // that flowsheet opens directly.
        FeatureToggles.setCurrentPatientIndex(1);
        FlowsheetListActivity activity = open(null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("F200", openedKey(shadowOf(activity).getNextStartedActivity()));
        // The list's adapter is never set when the single flowsheet is opened directly.
        assertNull(activity.getListFragment().recyclerView.getAdapter());
        // Coming back with result 0 (RESULT_CANCELED) for request code 12345 must finish the list
        // activity too.
        activity.getListFragment().onActivityResult(12345, 0, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAndFailedLoadsSaySo() {
        FlowsheetListFragment fragment = openShown();
        // Calls onEmpty directly on a new listener for the shown fragment, without a server
        // answer, to check the empty text.
        new FlowsheetLoadListener(fragment).onEmpty();
        assertEquals(View.VISIBLE, fragment.emptyTextView.getVisibility());
        assertEquals(context.getString(R.string.wp_flowsheet_list_empty), fragment.emptyTextView.getText().toString());

        // Signed out, the flowsheet load fails, and idling the main looper delivers that failure
        // as a dialog.
        signOut();
        FlowsheetListActivity failed = open(null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.wp_generic_servererror), message(alert));
        assertEquals(View.GONE, failed.getListFragment().loadingView.getVisibility());
        alert.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the error dialog finishes the activity.
        assertTrue(failed.isFinishing());
    }

    @Test
    public void thisDevicesLinkIsDroppedAndUnlinkedWhenNotConnected() {
        // This device is D-ALICE-PIXEL and the stored link names the current user, but setUp left
        // the connection disconnected.
        useDevice("D-ALICE-PIXEL");
        PreferenceHelper.putString(LINKED_USER, CustomStrings.getUserKeyPrefix() + FeatureToggles.getUserKey());
        FlowsheetListFragment fragment = openShown();

        // The fragment removes this device from its copy of the linked devices, clears the stored
        // link and asks nothing.
        assertEquals(Collections.singletonList("D-ALICE-TABLET"), deviceIds(fragment.googleFitInfo));
        assertEquals("", PreferenceHelper.getString(LINKED_USER, ""));
        assertNull(ShadowDialog.getLatestDialog());
        // The server-side unlink arrives later, so the test polls until the server's list no
        // longer holds this device.
        waitFor(() -> !serverDeviceIds().contains("D-ALICE-PIXEL"));
        // Only this device's link is dropped; the account's other device stays linked.
        assertTrue(serverDeviceIds().contains("D-ALICE-TABLET"));
    }

    @Test
    public void relinkPromptForTheStoredUserLinksAgainWhenAccepted() {
        String user = CustomStrings.getUserKeyPrefix() + FeatureToggles.getUserKey();
        PreferenceHelper.putString(LINKED_USER, user);
        // The device stays D-UNLINKED from setUp while the stored link names the current user,
        // which leads to the relink prompt.
        FlowsheetListActivity activity = open(null);
        FlowsheetListFragment fragment = activity.getListFragment();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals(context.getString(R.string.wp_google_fit_upgrade_app_relink), message(prompt));
        // The stored link is cleared while the prompt is open and the list stays hidden until it
        // is answered.
        assertEquals("", PreferenceHelper.getString(LINKED_USER, ""));
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting sets shouldSync and shows the list.
        assertTrue(fragment.shouldSync);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());

        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("F100", openedKey(shadowOf(activity).getNextStartedActivity()));
        // After opening a flowsheet, the connection is connected and the stored link names the
        // user again.
        assertTrue(fragment.googleFitConnection.isConnected());
        assertEquals(user, PreferenceHelper.getString(LINKED_USER, ""));
    }

    @Test
    public void syncPromptOffersOnlyRowsNotExhaustedDeniedOrDeclined() {
        useDevice("D-ALICE-TABLET");
        new GoogleFitConnection().connect();
        // Rows 5 and 6 take the two states setRowStates sets and row 7 is declined first, so none
        // of them should be offered.
        GoogleFitConnection.setRowStates(new int[] {5}, new int[] {6});
        GoogleFitSetup.declineRowIds(Collections.singleton(7));
        FlowsheetListFragment fragment = openShown();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();

        String text = message(prompt);
        // The prompt must name Weight and none of the blood pressure or heart rate rows.
        assertTrue(text, text.startsWith("Weight can now sync"));
        assertFalse(text, text.contains("Systolic") || text.contains("Diastolic") || text.contains("Heart rate"));
        assertTrue(fragment.googleFitConnection.isConnected());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining grows the declined set from {7} to {7, 8}, so 8 is the only row the prompt
        // offered.
        assertEquals(new HashSet<>(Arrays.asList(7, 8)), GoogleFitSetup.getDeclinedRowIds());
    }
}
