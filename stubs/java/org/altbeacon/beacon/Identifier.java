package org.altbeacon.beacon;

import java.util.Locale;

/**
 * Stand-in for the AltBeacon library's Identifier (not served here): one beacon identifier (a
 * UUID, or a major or minor number), equal to another written the same way in any case.
 */
public class Identifier {

    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    public static Identifier parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("An identifier needs a value");
        }
        return new Identifier(value.trim().toLowerCase(Locale.US));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
