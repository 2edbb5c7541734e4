package epic.mychart.android.library.general;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.FeatureToggles;

/**
 * Strings that the app words its own way.
 */
public class CustomStrings {

    public enum StringType {
        /** Between the items of a list written in a sentence. */
        ListSeparatorPrimary(R.string.wp_custom_list_separator_primary);

        private final int resource;

        StringType(int resource) {
            this.resource = resource;
        }
    }

    public static String getString(Context context, StringType type) {
        return context.getString(type.resource);
    }

    /**
     * Put before a user's key where keys of users of several organizations are stored together.
     */
    public static String getUserKeyPrefix() {
        return FeatureToggles.getOrganization().getIdentifier() + ":";
    }
}
