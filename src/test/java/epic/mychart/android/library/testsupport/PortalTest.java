package epic.mychart.android.library.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.prelogin.SignIn;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.PreferenceHelper;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.net.BindException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;

import portal.PortalServer;

/**
 * Base of the tests that talk to the server stand-in: starts it once at the address the app's
 * setting names, and helps wait for answers that arrive on the main looper.
 */
public abstract class PortalTest {

    private static boolean serverStarted;

    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Play services reads the app's version meta-data once and keeps it: read it now, while
        // this test's application is in place, not later from a thread a finished test left behind.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (!serverStarted) {
            try {
                PortalServer.start(Uri.parse(context.getString(R.string.wp_server_url)).getPort(), new File("stubs/server/portal-data.xml"));
            } catch (BindException alreadyRunning) {
                // Another test class loader started it already.
            }
            serverStarted = true;
        }
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /**
     * Signs in through the sign-in stand-in and waits until the session is filled. The arrival
     * setup counts as answered, so a home screen's arrival refresh opens no setup screen in tests
     * that are not about it.
     */
    protected void signIn() {
        signOut();
        boolean[] done = new boolean[1];
        SignIn.signIn(context, new SignIn.Listener() {
            @Override
            public void onSignedIn() {
                done[0] = true;
            }

            @Override
            public void onSignInFailed(ServiceError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        waitFor(() -> done[0]);
        PreferenceHelper.putString(ArrivalMonitoringUtils.SETUP_PREFERENCE, "");
    }

    protected static void signOut() {
        ContextProvider.getInstance().setCurrentContext(null);
        FeatureToggles.setAccount(null, null, null, Collections.emptyList(), Collections.emptySet());
    }
}
