package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.view.View;

/**
 * The user's locale as the patientengagement screens lay it out.
 */
public class LocaleUtil {

    public static boolean isRightToLeft(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
