/*
 * Checks that WebServiceTask sends a server's error status and a refused connection to onError,
 * with status 403 and 0, and that JsonUtils parses a nested response whatever the case of its
 * element names. The `error` field carries the error out of the shared callback, whose onResponse
 * fails any test that gets an answer.
 */
package epic.mychart.android.library.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.testsupport.PortalTest;

import android.os.Parcel;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTaskTest extends PortalTest {

    /**
     * JUnit makes a new test instance for each test, so this slot starts null in every test.
     */
    private final ServiceError[] error = new ServiceError[1];
    private final ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onResponse(String response) {
            throw new AssertionError("unexpected answer " + response);
        }

        @Override
        public void onError(ServiceError serviceError) {
            error[0] = serviceError;
        }
    };

    @Test
    public void serverErrorReachesOnError() throws IOException {
        // Signed out, the portal refuses the sign-in request for user nobody with 403.
        signOut();
        WebServiceTask<String> task = new WebServiceTask<>(callback);
        task.setWebServer(new WebServer(context.getString(epic.mychart.android.library.R.string.wp_server_url), Collections.emptyList()));
        task.post("Authentication/SignIn", "<SignInRequest><Username>nobody</Username></SignInRequest>");
        waitFor(() -> error[0] != null);
        assertEquals(403, error[0].getStatusCode());
    }

    @Test
    public void refusedConnectionReachesOnError() throws IOException {
        int freePort;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        WebServiceTask<String> task = new WebServiceTask<>(callback);
        task.setWebServer(new WebServer("http://127.0.0.1:" + freePort + "/", Collections.emptyList()));
        task.get("anything");
        waitFor(() -> error[0] != null);
        // A refused connection has no HTTP status and reaches onError with status 0.
        assertEquals(0, error[0].getStatusCode());
    }

    /** A response element with a nested list, as the models parse them. */
    public static class Item implements IParcelable {
        String name;
        final java.util.List<Item> children = new java.util.ArrayList<>();

        @Override
        public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
            // Reads events until the parser leaves the element named elementName, so parsing ends
            // at this item's closing tag.
            for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Lowercasing the tag lets Name, NAME and name all set the name.
                    String tag = StringUtils.toLowerCase(JsonUtils.getElementName(parser));
                    if (tag.equals("name")) {
                        name = parser.nextText();
                    } else if (tag.equals("children")) {
                        // Children are parsed as Item elements within the Children element.
                        children.addAll(JsonUtils.parseList(parser, "Item", "Children", Item.class).getItems());
                    }
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    @Test
    public void nestedResponseParsesWithMixedCaseNames() {
        // ITEM, item and Item all match "Item", and the second child's name b shows both children
        // were read in order.
        Item item = JsonUtils.parseObject("<Response><ITEM><Name>top</Name><children><item><NAME>a</NAME></item><Item><name>b</name></Item></children></ITEM></Response>", "Item", Item.class);
        assertNotNull(item);
        assertEquals("top", item.name);
        assertEquals(2, item.children.size());
        assertEquals("b", item.children.get(1).name);
        // A response without the element gives null.
        assertNull(JsonUtils.parseObject("<Response><Other/></Response>", "Item", Item.class));
    }
}
