/*
 * Resolves a colour resource id to its colour value for the given context through ContextCompat.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours from the app's resources.
 */
public class ColorUtil {

    public static int getColor(Context context, int colorResource) {
        return ContextCompat.getColor(context, colorResource);
    }
}
