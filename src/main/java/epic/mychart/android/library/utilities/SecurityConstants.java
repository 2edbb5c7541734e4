package epic.mychart.android.library.utilities;

/**
 * Keys for StringHelper's cipher. DEFAULT_KEY protects records that are read back (stored
 * appointments, region ids); ENCRYPTION_KEY turns ids into the keys they are stored under.
 */
public final class SecurityConstants {

    public static final String DEFAULT_KEY = "wp.arrival.records.v1";

    public static final String ENCRYPTION_KEY = "wp.arrival.storekeys.v1";
}
