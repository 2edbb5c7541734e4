package epic.mychart.android.library.api.general;

/**
 * Whether the signed-in account may use a feature.
 */
public enum WPAccessResult {
    ACCESS_ALLOWED,
    FEATURE_NOT_AVAILABLE
}
