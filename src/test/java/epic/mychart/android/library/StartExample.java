package epic.mychart.android.library;

import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric: launches the home activity, which signs in against the server
 * stand-in, and prints what it shows. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends PortalTest {

    @Test
    public void start() {
        SpringboardActivity activity = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wp_springboard_list);
        waitFor(() -> list.getAdapter() != null);
        System.out.println("Home screen: " + activity.getTitle());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + list.getAdapter().getItem(i));
        }
    }
}
