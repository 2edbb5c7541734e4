/*
 * Coordinates appointment arrival monitoring through static state. refreshArrivalState takes
 * arrivalLock, checks authentication, patient count and access, and handles any pending arrival
 * for the active org and user. It then fetches future appointments for each arrival-enabled
 * patient. notifyEarliestAppointment picks the earliest eligible one, and startArrivalMonitoring
 * either opens setup or calls monitorAppointment. The refresh paths shown call finishUpdate, which
 * broadcasts, frees the lock and calls the stored listener once. When an arrival is detected,
 * processArrival stops monitoring and notifyArrival shows a dialog, sends a broadcast or posts a
 * notification. checkInAppointment posts an XML check-in request, and showCheckInResult shows the
 * outcome.
 */
package epic.mychart.android.library.location;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.api.geolocation.IWPAppointment;
import epic.mychart.android.library.api.geolocation.WPAPIAppointmentLocationManager;
import epic.mychart.android.library.api.user.WPAPIUserManager;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.CheckInAppointmentResponse;
import epic.mychart.android.library.appointments.Services.CheckInCallback;
import epic.mychart.android.library.appointments.Services.FutureAppointmentsService;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.general.FeatureTitles;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.activities.AppointmentArrivalSetupActivity;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.IntentFactory;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.PreferenceHelper;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;
import epic.mychart.android.library.webapp.WebAppManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ArrivalNotificationManager {
    /**
     * markNotificationPending returns the previous value, so only the first caller after a reset
     * sees false. showArrivalNotification and resetArrivalState clear it.
     */
    protected static final AtomicBoolean notificationPending = new AtomicBoolean(false);
    /**
     * Held from a successful tryAcquireArrivalLock until finishUpdate, showCheckInResult or
     * resetArrivalState sets it back to false. A refresh started while it is held returns
     * immediately.
     */
    private static final AtomicBoolean arrivalLock = new AtomicBoolean(false);
    /**
     * buildArrivalDialog returns null while either this flag or suppressDialogs is true.
     * resetArrivalState clears both.
     */
    static boolean dialogShowing = false;
    static boolean suppressDialogs = false;
    /**
     * Listener of the refresh in progress. finishUpdate swaps it for a no-op before calling it, so
     * each stored listener is called at most once by that method.
     */
    static ArrivalUpdateListener updateListener = createDefaultListener();
    /**
     * An arrival waiting for the right user. refreshArrivalState handles it when the org and user
     * match the active context, and notifyArrival clears it.
     */
    private static MonitoredArrivalAppointment monitoredAppointment = null;
    private static ArrivalHandler arrivalHandler = null;
    /**
     * Used by getArrivalHandler whenever no handler has been set or it was set to null.
     */
    private static ArrivalHandler defaultHandler = new ArrivalWindowHandler();

    public interface ArrivalHandler {
        void handleArrival(Context context, MonitoredArrivalAppointment appointment);
    }

    public interface ArrivalUpdateListener {
        void didFinishUpdate(IWPAppointment appointment);
    }

    /**
     * The number, not the name, is sent as SelfArrivalMechanism in the check-in request. For
     * example, BLUETOOTH_BEACON is sent as "2".
     */
    public enum ArrivalMechanism {
        GEOLOCATION(1),
        BLUETOOTH_BEACON(2),
        USER_INITIATED_SELF_ARRIVAL(3);
        
        private int value;

        ArrivalMechanism(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Returns true when the flag was already set, meaning another caller marked it first.
     */
    public static boolean markNotificationPending() {
        return notificationPending.getAndSet(true);
    }

    public static void setNotificationPending(boolean notificationState) {
        notificationPending.set(notificationState);
    }

    /**
     * Succeeds only for the one caller that changes false to true. Every later caller gets false
     * until the lock is freed.
     */
    public static boolean tryAcquireArrivalLock() {
        return arrivalLock.compareAndSet(false, true);
    }

    public static void setArrivalLock(boolean arrivalLockState) {
        arrivalLock.set(arrivalLockState);
    }

    /**
     * Restarts the current monitoring, ends the update with nothing monitored, and shows a
     * server-error toast only when the user is not fully authenticated.
     */
    private static void resetAfterError(Context context) {
        AppointmentArrivalMonitoringManager.restartCurrentMonitoring(context);
        finishUpdate(context, null);
        boolean fullyAuthenticated = WPAPIUserManager.getAuthenticationStatus() == WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED;
        if (!fullyAuthenticated) {
            Toast.makeText(context, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
        }
    }

    static void resetMonitoring(Context context) {
        resetAfterError(context);
    }

    /**
     * Cases when authenticated: in the foreground with matching org and user, it broadcasts or
     * shows a dialog. In the foreground with a different org, it posts a wrong-provider
     * notification. In the background with matching org and user, it posts the normal
     * notification. In the background with a different org, it posts a wrong-provider
     * notification. A matching org with a different user shows nothing, in either state. When not
     * authenticated, it always posts the normal notification.
     */
    public static void notifyArrival(Context context, MonitoredArrivalAppointment monitoredAppt) {
        // Clears any stored pending arrival first, so a later refresh does not handle an older
        // one.
        setMonitoredAppointment(null);
        boolean userAuthenticated = WPAPIUserManager.getAuthenticationStatus() == WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED;
        boolean isAppInForeground = MyChartManager.isAppInForeground();
        String orgId = monitoredAppt.getOrgId();
        String userId = monitoredAppt.getFirstUserId();
        if (userAuthenticated) {
            // Null whenever the current context, its organization or its identifier is missing.
            // This makes orgIdsMatch false.
            String pntActiveOrgId = (ContextProvider.getInstance().getCurrentContext() == null || ContextProvider.getInstance().getCurrentContext().getOrganization() == null || ContextProvider.getInstance().getCurrentContext().getOrganization().getIdentifier() == null) ? null : ContextProvider.getInstance().getCurrentContext().getOrganization().getIdentifier();
            String pntActiveUserId = (ContextProvider.getInstance().getCurrentContext() == null || ContextProvider.getInstance().getCurrentContext().getUsers() == null || ContextProvider.getInstance().getCurrentContext().getUsers().get(0) == null) ? null : ContextProvider.getInstance().getCurrentContext().getUsers().get(0).getIdentifier();
            // Case-insensitive, so "ABC" matches "abc". Null or empty on either side never
            // matches.
            boolean orgIdsMatch = !StringUtils.isNullOrEmpty(pntActiveOrgId) && !StringUtils.isNullOrEmpty(orgId) && pntActiveOrgId.equalsIgnoreCase(orgId);
            boolean patientIdsMatch = !StringUtils.isNullOrEmpty(pntActiveUserId) && !StringUtils.isNullOrEmpty(userId) && pntActiveUserId.equalsIgnoreCase(userId);
            if (isAppInForeground) {
                if (orgIdsMatch) {
                    if (patientIdsMatch) {
                        // AppCompatActivity extends Activity, so any Activity context shows the
                        // dialog. Service and application contexts use the ordered broadcast.
                        if (!(context instanceof AppCompatActivity) && !(context instanceof Activity)) {
                            // No activity to show a dialog on, so let a registered receiver handle the arrival
                            Intent arrivalIntent = new Intent("epic.mychart.android.library.location.ARRIVED");
                            arrivalIntent.setPackage(context.getPackageName());
                            arrivalIntent.putExtra("appt", monitoredAppt.serialize());
                            context.sendOrderedBroadcast(arrivalIntent, null);
                        } else {
                            // fromArrival is true here so the deny button reads "remind me later".
                            // A null result, when dialogs are suppressed, one is already showing,
                            // or data is missing, shows nothing.
                            Dialog dialog = buildArrivalDialog(context, monitoredAppt.getCsn(), monitoredAppt.getDisplayTime(), monitoredAppt.getPatient(), ArrivalMonitoringUtils.isBeaconMonitored(monitoredAppt), true, monitoredAppt);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                } else {
                    showArrivalNotification(context, monitoredAppt, orgId, true);
                }
            } else if (orgIdsMatch) {
                if (patientIdsMatch) {
                    showArrivalNotification(context, monitoredAppt, orgId, false);
                }
            } else {
                showArrivalNotification(context, monitoredAppt, orgId, true);
            }
        } else {
            showArrivalNotification(context, monitoredAppt, orgId, false);
        }
    }

    /**
     * wrongProvider selects the message. The serialized appointment rides in the intent extras.
     * The same id 199 is passed on every call, and FLAG_UPDATE_CURRENT lets an existing pending
     * intent take the new extras. The pending flag is cleared afterwards.
     */
    private static void showArrivalNotification(Context context, MonitoredArrivalAppointment monitoredAppt, String orgId, boolean wrongProvider) {
        String title = context.getString(R.string.app_name);
        String message = context.getString(wrongProvider ? R.string.wp_geofence_wrong_provider_error : R.string.wp_geofence_correct_time_dwell_message);
        Intent intent = IntentFactory.createNotificationIntent(context, orgId, "");
        intent.putExtra("epic.mychart.android.library.device.notificationactivity#arrivedappt", monitoredAppt.serialize());
        NotificationHelper.showNotification(context, title, message, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setNotificationPending(false);
    }

    /**
     * Current monitoring is restarted before anything else. A null appointment means nothing is
     * eligible, so the update ends with null.
     */
    public static void startArrivalMonitoring(Context context, Appointment apt, int patientIndex) {
        AppointmentArrivalMonitoringManager.restartCurrentMonitoring(context);
        if (apt == null) {
            finishUpdate(context, null);
            return;
        }
        // A non-Activity context counts as set up, so background refreshes never try to open the
        // setup screen.
        boolean setupCompleted = ArrivalMonitoringUtils.hasCompletedSetup() || !(context instanceof Activity);
        if (!setupCompleted) {
            // This branch does not call finishUpdate, so the refresh stays open and the lock stays
            // held here.
            context.startActivity(AppointmentArrivalSetupActivity.createIntentWithAppointment(context, ContextProvider.getInstance().getPatientContext(FeatureToggles.getOrganization(), FeatureToggles.getCurrentPatient()), apt, patientIndex));
        } else if (!ArrivalMonitoringUtils.isLocationMonitoringAvailable(context)) {
            finishUpdate(context, null);
        } else {
            monitorAppointment(context, apt, patientIndex);
        }
    }

    /**
     * Records the declined setup with its reminder (null keeps none), so later refreshes no longer
     * open the setup, and ends the refresh that opened it with nothing monitored.
     */
    public static void storeReminder(Context context, String reminder) {
        PreferenceHelper.putString(ArrivalMonitoringUtils.SETUP_PREFERENCE, reminder == null ? "" : reminder);
        finishUpdate(context, null);
    }

    /**
     * Stops monitoring this appointment before notifying. A null appointment is ignored.
     */
    public static void processArrival(Context context, MonitoredArrivalAppointment monitoredAppt) {
        if (monitoredAppt == null) {
            return;
        }
        AppointmentArrivalMonitoringManager.stopMonitoring(context, monitoredAppt);
        notifyArrival(context, monitoredAppt);
    }

    /**
     * Reports the new appointment through finishUpdate first, which frees the lock. Only geofence
     * appointments can arrive at once: the last known location must be inside the fence and the
     * time inside the arrival window. Every other appointment, including every beacon appointment,
     * goes to region monitoring.
     */
    public static void monitorAppointment(Context context, Appointment apt, int patientIndex) {
        MonitoredArrivalAppointment monitoredAppt = new MonitoredArrivalAppointment(apt, patientIndex);
        finishUpdate(context, monitoredAppt);
        if (ArrivalMonitoringUtils.isGeofenceMonitored(monitoredAppt) && monitoredAppt.isWithinGeofence(LocationSettingsManager.getInstance(context).getLastLocation()) && monitoredAppt.isWithinArrivalWindow()) {
            getArrivalHandler().handleArrival(context, monitoredAppt);
        } else {
            AppointmentArrivalMonitoringManager.startMonitoring(context, monitoredAppt);
        }
    }

    public static void setMonitoredAppointment(MonitoredArrivalAppointment appointment) {
        monitoredAppointment = appointment;
    }

    public static void setArrivalHandler(ArrivalHandler handler) {
        arrivalHandler = handler;
    }

    /**
     * Steps run in order, and each early exit calls finishUpdate. Those exits report to whichever
     * listener was stored before, because the new listener is stored only further down.
     */
    public static void refreshArrivalState(Context context, ArrivalUpdateListener listener) {
        if (!tryAcquireArrivalLock()) {
            return;
        }
        boolean fullyAuthenticated = WPAPIUserManager.getAuthenticationStatus() == WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED;
        if (!fullyAuthenticated) {
            finishUpdate(context, null);
            return;
        }
        // With no patients, the currently monitored appointment is reported unchanged.
        if (FeatureToggles.getPatientCount() == 0) {
            finishUpdate(context, AppointmentArrivalMonitoringManager.getCurrentAppointment(context));
            return;
        }
        // Without access, the current appointment is reported first and only then is all
        // monitoring stopped.
        if (WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(context) != WPAccessResult.ACCESS_ALLOWED) {
            finishUpdate(context, AppointmentArrivalMonitoringManager.getCurrentAppointment(context));
            AppointmentArrivalMonitoringManager.stopAllMonitoring(context);
            return;
        }
        if (monitoredAppointment != null) {
            String orgId = monitoredAppointment.getOrgId();
            String userId = monitoredAppointment.getFirstUserId();
            String pntActiveOrgId = (ContextProvider.getInstance().getCurrentContext() == null || ContextProvider.getInstance().getCurrentContext().getOrganization() == null || ContextProvider.getInstance().getCurrentContext().getOrganization().getIdentifier() == null) ? null : ContextProvider.getInstance().getCurrentContext().getOrganization().getIdentifier();
            String pntActiveUserId = (ContextProvider.getInstance().getCurrentContext() == null || ContextProvider.getInstance().getCurrentContext().getUsers() == null || ContextProvider.getInstance().getCurrentContext().getUsers().get(0) == null) ? null : ContextProvider.getInstance().getCurrentContext().getUsers().get(0).getIdentifier();
            boolean orgIdsMatch = !StringUtils.isNullOrEmpty(pntActiveOrgId) && !StringUtils.isNullOrEmpty(orgId) && pntActiveOrgId.equalsIgnoreCase(orgId);
            boolean patientIdsMatch = !StringUtils.isNullOrEmpty(pntActiveUserId) && !StringUtils.isNullOrEmpty(userId) && pntActiveUserId.equalsIgnoreCase(userId);
            if (orgIdsMatch && patientIdsMatch) {
                // A pending arrival for the active user is handled instead of refreshing
                getArrivalHandler().handleArrival(context, monitoredAppointment);
                setMonitoredAppointment(null);
                finishUpdate(context, null);
                return;
            }
            // A pending arrival for another org or user is dropped, not kept for later.
            setMonitoredAppointment(null);
        }
        updateListener = listener;
        if (ArrivalMonitoringUtils.isLocationMonitoringAvailable(context)) {
            // Location updates start only when monitoring is available, before the appointment
            // fetch begins.
            LocationSettingsManager.getInstance(context).startLocationUpdates();
        }
        checkAllMonitoredAppointments(context);
    }

    /**
     * Stops all monitoring, adds the CSN to the persisted blacklist, then refreshes so the
     * next-earliest appointment can be picked.
     */
    static void blacklistAppointment(Context context, String appointmentId) {
        AppointmentArrivalMonitoringManager.stopAllMonitoring(context);
        Set<String> blacklist = PreferenceHelper.getStringSet("wp_arrival_blacklist");
        blacklist.add(appointmentId);
        PreferenceHelper.putStringSet("wp_arrival_blacklist", blacklist);
        refreshMonitoring(context);
    }

    /**
     * Blacklisted CSNs are skipped but collected. For each patient, the first eligible appointment
     * replaces the current pick only if it starts strictly earlier. For example, patient 0 at 9:00
     * and patient 1 at 8:30 selects patient 1. An equal start keeps the patient visited first. If
     * none is eligible, a null appointment and index -1 are passed on.
     */
    static void notifyEarliestAppointment(Context context, Map<Integer, ArrayList<Appointment>> appointmentsMap) {
        Set<String> blacklist = PreferenceHelper.getStringSet("wp_arrival_blacklist");
        Set<String> returnedAppointments = new HashSet<>();
        Appointment nextStartAppt = null;
        int nextStartAppointmentPatientIndex = -1;
        for (Integer patientIndex : appointmentsMap.keySet()) {
            for (Appointment appt : appointmentsMap.get(patientIndex)) {
                if (blacklist.contains(appt.getCsn())) {
                    returnedAppointments.add(appt.getCsn());
                    continue;
                }
                // Only the first eligible appointment of each patient is compared
                if (ArrivalMonitoringUtils.isEligibleForArrival(appt)) {
                    if (nextStartAppt != null && !appt.getStartDate().before(nextStartAppt.getStartDate())) {
                        break;
                    }
                    nextStartAppointmentPatientIndex = patientIndex;
                    nextStartAppt = appt;
                    break;
                }
            }
        }
        // Keep only blacklist entries that still match a returned appointment
        PreferenceHelper.putStringSet("wp_arrival_blacklist", returnedAppointments);
        startArrivalMonitoring(context, nextStartAppt, nextStartAppointmentPatientIndex);
    }

    public static void refreshMonitoring(Context context) {
        refreshArrivalState(context, updateListener);
    }

    /**
     * Builds an empty list for each arrival-enabled patient, then starts one fetch per patient.
     * All fetches share the map, a completion counter and an error flag. The update is not
     * finished on that path.
     */
    private static void checkAllMonitoredAppointments(Context context) {
        final ConcurrentHashMap<Integer, ArrayList<Appointment>> allAppointmentsMap = new ConcurrentHashMap<>();
        for (int curPatientIndex = 0; curPatientIndex < FeatureToggles.getPatientCount(); curPatientIndex++) {
            if (ArrivalMonitoringUtils.isArrivalEnabledForPatient(FeatureToggles.getPatient(curPatientIndex))) {
                allAppointmentsMap.put(curPatientIndex, new ArrayList<>());
            }
        }
        if (allAppointmentsMap.size() > 0) {
            final AtomicInteger completedCount = new AtomicInteger(0);
            final AtomicBoolean hasError = new AtomicBoolean(false);
            for (Integer patientIndex : allAppointmentsMap.keySet()) {
                FutureAppointmentsService.getFutureAppointments(patientIndex, new FutureAppointmentsFetchHandler(allAppointmentsMap, patientIndex, completedCount, hasError, context));
            }
            return;
        }
        // No patient has arrival enabled, so monitoring is restarted and the update ends with
        // nothing monitored.
        AppointmentArrivalMonitoringManager.restartCurrentMonitoring(context);
        finishUpdate(context, null);
    }

    private static ArrivalUpdateListener createDefaultListener() {
        return new NoOpAppointmentUpdateListener();
    }

    /**
     * Frees the lock before building the dialog. SIT_DOWN and ERROR have fixed texts. Any other
     * status offers eCheckIn only when the response allows it, the feature is on for the patient
     * and the web app is available. Otherwise it shows the default next-step text.
     */
    static void showCheckInResult(Context context, String CSN, int patientIndex, CheckInAppointmentResponse response) {
        String title;
        String message;
        String positiveDialogButtonName;
        boolean isECheckinAvailable = response.isECheckInAllowed() && FeatureToggles.isFeatureEnabled("ECHECKIN", patientIndex) && WebAppManager.isAvailable() && response.getStatus() != CheckInAppointmentResponse.CheckInStatus.SIT_DOWN;
        setArrivalLock(false);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        switch (response.getStatus()) {
            case SIT_DOWN:
                message = context.getString(R.string.wp_appointment_arrival_nextstep_checkedin_message);
                positiveDialogButtonName = context.getString(R.string.wp_generic_ok);
                title = context.getString(R.string.wp_appointment_arrival_banner_title_checked_in);
                break;
            case ERROR:
                message = context.getString(R.string.wp_appointment_arrival_check_in_error);
                positiveDialogButtonName = context.getString(R.string.wp_generic_ok);
                title = context.getString(R.string.wp_generic_failure_title);
                break;
            default:
                title = context.getString(R.string.wp_geofence_nextStep_extrasteps_title);
                if (isECheckinAvailable) {
                    message = context.getString(R.string.wp_geofence_nextStep_echeckin_message, FeatureTitles.getTitle(context, FeatureTitles.Feature.ECheckIn));
                    positiveDialogButtonName = context.getString(R.string.wp_geofence_echeckin_yes, FeatureTitles.getTitle(context, FeatureTitles.Feature.ECheckIn));
                    break;
                } else {
                    message = context.getString(R.string.wp_appointment_arrival_nextstep_default_message);
                    positiveDialogButtonName = context.getString(R.string.wp_generic_ok);
                    break;
                }
        }
        alertBuilder.setTitle(title);
        // A non-empty server message replaces the local text, except on ERROR, which always shows
        // the local error text.
        String dialogMessage = (!StringUtils.isNullOrEmpty(response.getMessage()) && response.getStatus() != CheckInAppointmentResponse.CheckInStatus.ERROR) ? response.getMessage() : message;
        alertBuilder.setMessage(dialogMessage);
        alertBuilder.setPositiveButton(positiveDialogButtonName, new CheckInClickListener(isECheckinAvailable, response, context, CSN, patientIndex));
        alertBuilder.setOnCancelListener(new CheckInCancelListener(context));
        Dialog dialog = alertBuilder.create();
        dialog.setOnShowListener(new CheckInDialogShowListener());
        dialog.setOnDismissListener(new CheckInDialogDismissListener());
        // Not cancelable by back press or an outside touch, so the user must press the positive
        // button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reads the field once, so a concurrent setArrivalHandler(null) between the check and the
     * return cannot yield null.
     */
    public static ArrivalHandler getArrivalHandler() {
        ArrivalHandler handler = arrivalHandler;
        return handler == null ? defaultHandler : handler;
    }

    /**
     * Order matters: broadcast, release the lock, reset the listener to a no-op, then call the
     * one that was set, once. The lock is freed and the listener reset before it runs, so the
     * listener can start another refresh, whose own listener is kept.
     */
    public static void finishUpdate(Context context, MonitoredArrivalAppointment monitoredAppt) {
        Intent arrivalUpdateFinishedIntent = new Intent("APPOINTMENT_ARRIVAL_MONITORED_APPOINTMENT_UPDATED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(arrivalUpdateFinishedIntent);
        setArrivalLock(false);
        ArrivalUpdateListener arrivalUpdateListener = updateListener;
        updateListener = createDefaultListener();
        // The stored listener can be null when a caller passes null to refreshArrivalState.
        if (arrivalUpdateListener != null) {
            arrivalUpdateListener.didFinishUpdate(monitoredAppt);
        }
    }

    /**
     * Builds the dialog outside an arrival: the deny button reads "No", and there is no
     * appointment, so no stop-monitoring button appears.
     */
    public static AlertDialog createArrivalDialog(Context context, String CSN, Date startTime, PatientAccess patient, boolean beaconMonitored) {
        return buildArrivalDialog(context, CSN, startTime, patient, beaconMonitored, false, null);
    }

    /**
     * Returns null when the CSN is empty, the time or patient is null, or dialogs are suppressed
     * or already showing, so callers must check the result.
     */
    public static AlertDialog buildArrivalDialog(Context context, String CSN, Date startTime, PatientAccess patient, boolean beaconMonitored, boolean fromArrival, MonitoredArrivalAppointment appt) {
        if (StringUtils.isNullOrEmpty(CSN) || startTime == null || patient == null || suppressDialogs || dialogShowing) {
            return null;
        }
        // "Remind me later" needs an appointment that can be matched to an organization and user
        if (fromArrival && (appt == null || StringUtils.isNullOrEmpty(appt.getOrgId()) || StringUtils.isNullOrEmpty(appt.getFirstUserId()))) {
            fromArrival = false;
        }
        // The "don't ask" button appears only for an appointment that has been snoozed.
        boolean showStopMonitoringButton = appt != null && appt.isSnoozed();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        int patientIndex = patient.getIndex();
        String patientId = patient.getAccountId();
        String time = DateFormatter.format(context, startTime, DateFormatter.FormatType.TIME);
        String message;
        int confirmButtonName;
        // The proxy wording, with the patient's nickname, is used only when the patient is neither
        // the current patient nor self. The time-free variant is used when formatting gives an
        // empty time.
        if (!FeatureToggles.getCurrentPatient().getAccountId().equals(patientId) && !patient.isSelf()) {
            message = !StringUtils.isNullOrEmpty(time) ? context.getString(R.string.wp_geofence_correct_time_dwell_message_long_other, patient.getNickname(), time) : context.getString(R.string.wp_geofence_correct_time_dwell_message_long_other_no_time, patient.getNickname());
            confirmButtonName = R.string.wp_geofence_alert_subject_yes;
        } else {
            message = !StringUtils.isNullOrEmpty(time) ? context.getString(R.string.wp_geofence_correct_time_dwell_message_long, time) : context.getString(R.string.wp_geofence_correct_time_dwell_message_long_no_time);
            confirmButtonName = R.string.wp_appointment_arrival_banner_button;
        }
        String denyButtonName = fromArrival ? context.getString(R.string.wp_appointment_arrival_remind_me_later_button) : context.getString(R.string.wp_geofence_alert_no);
        alertBuilder.setTitle(R.string.wp_geofence_notification_title);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(confirmButtonName, new MonitorStartClickListener(context, beaconMonitored, CSN, patientIndex));
        alertBuilder.setNegativeButton(denyButtonName, new ArrivalConfirmClickListener(fromArrival, context, appt));
        alertBuilder.setOnCancelListener(new MonitorCancelListener());
        if (showStopMonitoringButton) {
            String stopMonitoringString = context.getString(R.string.wp_appointment_arrival_dont_ask_button);
            alertBuilder.setNeutralButton(stopMonitoringString, new StopMonitoringClickListener(context, CSN));
        }
        AlertDialog dialog = alertBuilder.create();
        dialog.setOnShowListener(new MonitorDialogShowListener());
        dialog.setOnDismissListener(new MonitorDialogDismissListener());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Synchronized, unlike the other methods. It reports the currently monitored appointment to
     * the stored listener, then clears every flag and the lock.
     */
    public static synchronized void resetArrivalState(Context context) {
        ArrivalUpdateListener arrivalUpdateListener = updateListener;
        if (arrivalUpdateListener != null) {
            arrivalUpdateListener.didFinishUpdate(AppointmentArrivalMonitoringManager.getCurrentAppointment(context));
        }
        updateListener = createDefaultListener();
        suppressDialogs = false;
        dialogShowing = false;
        setNotificationPending(false);
        setArrivalLock(false);
    }

    /**
     * The request and the failure path share one callback. An IOException broadcasts check-in
     * completion, then passes the error to that callback.
     */
    public static void checkInAppointment(Context context, String CSN, int patientIndex, ArrivalMechanism source) {
        CheckInCallback epicCallback = new CheckInResponseHandler(context, CSN, patientIndex);
        WebServiceTask<String> service = new WebServiceTask<>(new CheckInCallbackAdapter(epicCallback));
        service.setNamespace(WebServiceTask.Namespace.MyChart_2017_Service);
        try {
            service.post("Visits/CheckInAppointment", buildCheckInRequest(CSN, patientIndex, Integer.toString(source.getValue())));
        } catch (IOException e) {
            Intent intent = new Intent("APPOINTMENT_ARRIVAL_CHECK_IN_COMPLETE");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            Log.d("Geofence Test", "IO Exception");
            epicCallback.onError(new ServiceError(e));
        }
    }

    /**
     * A null CSN is written as an empty element. For example, patient index 2 and a self-arrival
     * produce PatientIndex "2" and SelfArrivalMechanism "3".
     */
    private static String buildCheckInRequest(String CSN, int patientIndex, String selfArrivalMechanism) throws IOException {
        String csnOrEmpty = CSN != null ? CSN : "";
        XmlRequestBuilder requestBuilder = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
        requestBuilder.startDocument();
        requestBuilder.startElement("CheckInAppointmentRequest");
        requestBuilder.writeElement("CSN", csnOrEmpty);
        requestBuilder.writeElement("PatientIndex", String.valueOf(patientIndex));
        requestBuilder.writeElement("SelfArrivalMechanism", selfArrivalMechanism);
        requestBuilder.endElement("CheckInAppointmentRequest");
        requestBuilder.endDocument();
        return requestBuilder.toString();
    }
}
