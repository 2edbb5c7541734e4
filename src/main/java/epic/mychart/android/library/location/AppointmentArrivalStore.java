package epic.mychart.android.library.location;

import android.content.Context;
import android.content.SharedPreferences;

import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.SecurityConstants;
import epic.mychart.android.library.utilities.StringHelper;
import epic.mychart.android.library.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class meant to store all the currently monitored appointments into shared preferences.
 */
public class AppointmentArrivalStore {
    private final String storeName;
    /**
     * One shared instance. All instances read and write the same preferences file, since the name
     * is fixed.
     */
    private static final AppointmentArrivalStore instance = new AppointmentArrivalStore();

    public AppointmentArrivalStore() {
        this.storeName = "epic.mychart.android.library.location.AppointmentArrivalStore";
    }

    public static AppointmentArrivalStore getInstance(){
        return instance;
    }

    /**
     * If an existing appointment with the same index exists, it is removed. The appointment is then added to the store.
     */
    void save(Context context, final MonitoredArrivalAppointment arrivalAppointment) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(this.storeName, Context.MODE_PRIVATE);
        // get() with encrypted=false encrypts the plain id before the lookup. getStoreKey must
        // yield that same form, or get cannot find what save wrote.
        String index = arrivalAppointment.getStoreKey();
        SharedPreferences.Editor editor = prefs.edit();
        //Check if there is an appointment with the same index  already exists
        if (prefs.contains(index)){
            editor.remove(index);
        }
        editor.putString(index, arrivalAppointment.serialize());
        // apply updates memory at once and writes to disk in the background, so later reads in
        // this process see the change.
        editor.apply();
    }

    /**
     * If there is an existing appointment with the same index, it is removed and the method does nothing if there isn't.
     */
    void remove(Context context, final MonitoredArrivalAppointment arrivalAppointment){
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(this.storeName, Context.MODE_PRIVATE);
        String index = arrivalAppointment.getStoreKey();
        SharedPreferences.Editor editor = prefs.edit();
        //Check if there is an appointment with the same index  already exists
        if (prefs.contains(index)){
            editor.remove(index);
        }
        editor.apply();
    }

    /**
     * Get the MonitoredArrivalAppointment for the given index.
     * If no appointment with the given index exists, this will return null.
     */
    public MonitoredArrivalAppointment get(Context context, String index, boolean encrypted) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(this.storeName, Context.MODE_PRIVATE);
        // encrypted=true means the caller already holds the key in its stored form.
        if (!encrypted){
            index = StringHelper.encrypt(index, SecurityConstants.ENCRYPTION_KEY);
        }
        if (prefs.contains(index)){
            String appointmentString = prefs.getString(index, null);
            // An entry holding an empty string is treated as absent.
            if(!StringUtils.isNullOrEmpty(appointmentString)){
                return new MonitoredArrivalAppointment(appointmentString);
            }
        }
        return null;
    }

    /**
     * Get the MonitoredArrivalAppointment for all the appointments( i.e. removes all the appointments from Preferences and returns them as a list).
     * Returns and Empty List if no appointments exist.
     */
    public List<MonitoredArrivalAppointment> takeAll(Context context) {
        return this.readAll(context, true);
    }
    /**
     * Get the MonitoredArrivalAppointment for all the appointments( i.e. doesn't remove all the appointments from Preferences and returns them as a list).
     * Returns and Empty List if no appointments exist.
     */
    public List<MonitoredArrivalAppointment> getAll(Context context){
        return this.readAll(context, false);
    }

    private List<MonitoredArrivalAppointment> readAll(Context context, boolean remove){
        Context appContext = context.getApplicationContext();
        final SharedPreferences prefs = appContext.getSharedPreferences(this.storeName, Context.MODE_PRIVATE);
        // getAll returns a copy, so removals on the editor do not change the keys being iterated.
        final Map<String, ?> keyMap = prefs.getAll();
        final Set<String> keySet = keyMap.keySet();
        List<MonitoredArrivalAppointment> retVal = new ArrayList<>();
        final SharedPreferences.Editor editor = prefs.edit();
        for (String key : keySet){
            if (prefs.contains(key)){
                String appointmentString = prefs.getString(key, null);
                //Get the appointment
                if(!StringUtils.isNullOrEmpty(appointmentString)){
                    // Empty entries are skipped but, when remove is true, still deleted.
                    retVal.add(new MonitoredArrivalAppointment(appointmentString));
                }
                //Check if you need to remove it
                if (remove){
                    editor.remove(key);
                    // Each apply commits every removal made so far on this editor.
                    editor.apply();
                }
            }
        }
        return retVal;
    }
}
