package org.altbeacon.beacon;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the AltBeacon library's BeaconManager (not served here). There is no radio: a bind
 * connects on the next pass of the main looper, and the device's part is reportBeaconSighting,
 * which tells the monitor notifiers about every monitored region the sighted beacon lies in.
 * Scan settings change nothing.
 */
public class BeaconManager {

    private static BeaconManager instance;

    private final List<BeaconParser> beaconParsers = new ArrayList<>();
    private final List<MonitorNotifier> monitorNotifiers = new ArrayList<>();
    private final Set<Region> monitoredRegions = new HashSet<>();
    private final Set<BeaconConsumer> consumers = new HashSet<>();

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager();
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void bind(BeaconConsumer consumer) {
        consumers.add(consumer);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (consumers.contains(consumer)) {
                consumer.onBeaconServiceConnect();
            }
        });
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.add(notifier);
    }

    public void removeAllMonitorNotifiers() {
        monitorNotifiers.clear();
    }

    public void startMonitoringBeaconsInRegion(Region region) {
        monitoredRegions.add(region);
    }

    public void stopMonitoringBeaconsInRegion(Region region) {
        monitoredRegions.remove(region);
    }

    public void setEnableScheduledScanJobs(boolean enabled) {
    }

    public void setBackgroundBetweenScanPeriod(long period) {
    }

    public void setBackgroundScanPeriod(long period) {
    }

    public void enableForegroundServiceScanning(Notification notification, int notificationId) {
    }

    public void disableForegroundServiceScanning() {
    }

    /**
     * The device's part: a beacon with these identifiers was seen. Each monitored region it lies
     * in is reported as entered.
     */
    public void reportBeaconSighting(Identifier id1, Identifier id2, Identifier id3) {
        for (Region region : new ArrayList<>(monitoredRegions)) {
            if (region.matches(id1, id2, id3)) {
                for (MonitorNotifier notifier : new ArrayList<>(monitorNotifiers)) {
                    notifier.didEnterRegion(region);
                }
            }
        }
    }
}
