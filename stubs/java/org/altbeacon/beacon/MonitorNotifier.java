package org.altbeacon.beacon;

/**
 * Stand-in for the AltBeacon library's MonitorNotifier (not served here): told about monitored
 * regions.
 */
public interface MonitorNotifier {

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
