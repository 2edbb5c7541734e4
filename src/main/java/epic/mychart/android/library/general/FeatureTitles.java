/*
 * Maps each feature to the string resource that holds its display name and resolves it through a
 * Context, so the title shown follows the app's localized resources.
 */
package epic.mychart.android.library.general;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * The names the app shows for its features.
 */
public final class FeatureTitles {

    public enum Feature {
        ECheckIn(R.string.wp_feature_title_echeckin);

        private final int titleResource;

        Feature(int titleResource) {
            this.titleResource = titleResource;
        }
    }

    public static String getTitle(Context context, Feature feature) {
        return context.getString(feature.titleResource);
    }
}
