package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.Organization;
import com.brivitra.patientengagement.core.session.User;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the portal's sign-in: no login screen. It asks the server stand-in for the account
 * of the user the settings name (wp_signin_username), then fills the app's session: ContextProvider,
 * FeatureToggles and so WPAPIUserManager's status.
 */
public class SignIn {

    public interface Listener {
        void onSignedIn();

        void onSignInFailed(ServiceError error);
    }

    public static void signIn(Context context, Listener listener) {
        String url = context.getString(R.string.wp_server_url);
        WebServer server = new WebServer(url, Collections.singletonList(url));
        WebServiceTask<String> task = new WebServiceTask<>(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    fillSession(server, response);
                    listener.onSignedIn();
                } catch (Exception e) {
                    listener.onSignInFailed(new ServiceError(e));
                }
            }

            @Override
            public void onError(ServiceError error) {
                listener.onSignInFailed(error);
            }
        });
        task.setWebServer(server);
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            request.startDocument();
            request.startElement("SignInRequest");
            request.writeElement("Username", context.getString(R.string.wp_signin_username));
            request.endElement("SignInRequest");
            request.endDocument();
            task.post("Authentication/SignIn", request.toString());
        } catch (IOException e) {
            listener.onSignInFailed(new ServiceError(e));
        }
    }

    private static void fillSession(WebServer server, String response) throws Exception {
        XmlPullParser parser = JsonUtils.createParser(response);
        String token = null;
        Organization organization = null;
        User user = null;
        List<PatientAccess> patients = new ArrayList<>();
        Set<String> features = new HashSet<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (JsonUtils.getElementName(parser).toLowerCase()) {
                case "token":
                    token = parser.nextText();
                    break;
                case "organization":
                    organization = new Organization(parser.getAttributeValue(null, "Id"), parser.getAttributeValue(null, "Name"),
                            Color.parseColor(parser.getAttributeValue(null, "PrimaryColor")),
                            Color.parseColor(parser.getAttributeValue(null, "BackgroundColor")),
                            Color.parseColor(parser.getAttributeValue(null, "BrandBackground")));
                    break;
                case "feature":
                    features.add(parser.nextText());
                    break;
                case "user":
                    user = new User(parser.getAttributeValue(null, "Id"), parser.getAttributeValue(null, "Name"));
                    break;
                case "patient":
                    patients.add(new PatientAccess(parser.getAttributeValue(null, "AccountId"), parser.getAttributeValue(null, "Name"),
                            parser.getAttributeValue(null, "Nickname"), patients.size(),
                            Boolean.parseBoolean(parser.getAttributeValue(null, "Self")),
                            parser.getAttributeValue(null, "SecurityPoints").split(",")));
                    break;
            }
        }
        FeatureToggles.setAccount(server, organization, user, patients, features);
        ContextProvider.getInstance().setCurrentContext(new UserContext(organization, Collections.singletonList(user), token));
    }
}
