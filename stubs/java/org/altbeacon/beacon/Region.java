package org.altbeacon.beacon;

/**
 * Stand-in for the AltBeacon library's Region (not served here): the beacons with the given
 * identifiers, a null identifier matching any value. Regions are equal when their unique ids are.
 */
public class Region {

    private final String uniqueId;
    private final Identifier[] identifiers;

    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        this.uniqueId = uniqueId;
        this.identifiers = new Identifier[] {id1, id2, id3};
    }

    public String getUniqueId() {
        return uniqueId;
    }

    boolean matches(Identifier... beacon) {
        for (int i = 0; i < identifiers.length; i++) {
            if (identifiers[i] != null && !identifiers[i].equals(beacon[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Region && ((Region) other).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
