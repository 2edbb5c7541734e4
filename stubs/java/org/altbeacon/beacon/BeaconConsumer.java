package org.altbeacon.beacon;

/**
 * Stand-in for the AltBeacon library's BeaconConsumer (not served here): what BeaconManager
 * calls once a bind has connected.
 */
public interface BeaconConsumer {

    void onBeaconServiceConnect();
}
