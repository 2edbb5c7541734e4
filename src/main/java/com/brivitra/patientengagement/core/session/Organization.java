/*
 * An immutable organization record that is also its own theme. getTheme returns this object, so
 * the three stored colours answer every IPETheme call.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;

/**
 * The signed-in organization: one id, its name and its theme colours.
 */
public class Organization implements IPETheme {

    private final String identifier;
    private final String name;
    private final int primaryColor;
    private final int backgroundColor;
    private final int brandBackgroundColor;

    public Organization(String identifier, String name, int primaryColor, int backgroundColor, int brandBackgroundColor) {
        this.identifier = identifier;
        this.name = name;
        this.primaryColor = primaryColor;
        this.backgroundColor = backgroundColor;
        this.brandBackgroundColor = brandBackgroundColor;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the same identifier field as getIdentifier.
     */
    public String getOrganizationId() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the organization itself as its IPETheme; no separate theme object exists.
     */
    public IPETheme getTheme() {
        return this;
    }

    @Override
    public int getPrimaryColor() {
        return primaryColor;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Ignores both arguments and returns brandBackgroundColor, the value for BRAND_BACKGROUND,
     * which is the only BrandedColor.
     */
    @Override
    public int getBrandedColor(Context context, BrandedColor brandedColor) {
        return brandBackgroundColor;
    }
}
