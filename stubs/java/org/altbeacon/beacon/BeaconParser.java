package org.altbeacon.beacon;

/**
 * Stand-in for the AltBeacon library's BeaconParser (not served here): the frame layout changes
 * nothing, since there is no scan.
 */
public class BeaconParser {

    public BeaconParser setBeaconLayout(String layout) {
        return this;
    }
}
