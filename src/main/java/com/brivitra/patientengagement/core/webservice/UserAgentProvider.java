/*
 * Builds a user-agent string from one lazily created shared instance. That instance records the
 * device model and OS release once, with whitespace turned into underscores, along with a fixed
 * app version. setProductName changes the product name on that shared instance, so every later
 * getUserAgent call uses the new name.
 */
package com.brivitra.patientengagement.core.webservice;

import android.os.Build;

public class UserAgentProvider {

    private final String appVersion;
    private final String deviceModel;
    private final String osVersion;
    private String productName;

    private static UserAgentProvider instance;

    private UserAgentProvider(String appVersion, String deviceModel, String osVersion) {
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        productName = "Epic";
    }

    public static UserAgentProvider getInstance() {
        if (instance == null) {
            // A model such as "Pixel 7" becomes "Pixel_7", so a space cannot split the model
            // token, and a null value becomes an empty string.
            String strippedDeviceModel = Build.MODEL != null ? Build.MODEL.replaceAll("\\s", "_") : "";
            String strippedOSVersion = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE.replaceAll("\\s", "_") : "";

            instance = new UserAgentProvider("9.4.5",
                    strippedDeviceModel,
                    strippedOSVersion);
        }
        return instance;
    }

    public String getUserAgent() {
        // The result takes the form product/version model/Pixel_7 OS/14.
        return productName + "/" + appVersion + " model/" + deviceModel + " OS/" + osVersion;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
