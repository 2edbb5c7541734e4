/*
 * Colours an organization supplies; BrandedColor selects among the branded ones.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;

/**
 * An organization's colours.
 */
public interface IPETheme {

    enum BrandedColor {
        BRAND_BACKGROUND
    }

    int getPrimaryColor();

    int getBackgroundColor();

    int getBrandedColor(Context context, BrandedColor brandedColor);
}
