/*
 * Checks that the user agent joins the product name, a version, the device model and the OS
 * release, with spaces turned into underscores, and that setProductName changes what the shared
 * instance returns.
 */
package com.brivitra.patientengagement.core.webservice;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserAgentProviderTest {

    @Test
    public void agentNamesModelAndReleaseWithUnderscoresAndTheChangedProduct() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "My Phone 7");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "15 beta");
        // Clearing the cached instance keeps getInstance from returning one made before the Build
        // fields were faked.
        ReflectionHelpers.setStaticField(UserAgentProvider.class, "instance", null);

        UserAgentProvider provider = UserAgentProvider.getInstance();
        assertEquals("Epic/9.4.5 model/My_Phone_7 OS/15_beta", provider.getUserAgent());

        provider.setProductName("CalvaVia");
        assertEquals("CalvaVia/9.4.5 model/My_Phone_7 OS/15_beta", UserAgentProvider.getInstance().getUserAgent());
        // Reset again so the product name set here does not reach other tests.
        ReflectionHelpers.setStaticField(UserAgentProvider.class, "instance", null);
    }
}
