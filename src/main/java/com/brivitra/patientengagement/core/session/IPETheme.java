package com.brivitra.patientengagement.core.session;

/**
 * An organization's colours.
 */
public interface IPETheme {

    enum BrandedColor {
        BRAND_BACKGROUND
    }

    int getPrimaryColor();

    int getBackgroundColor();

    int getBrandedColor(BrandedColor brandedColor);
}
