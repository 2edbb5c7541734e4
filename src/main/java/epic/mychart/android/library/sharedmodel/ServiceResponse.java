package epic.mychart.android.library.sharedmodel;

import epic.mychart.android.library.customobjects.ResultPage;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A service's answer: its content, which the caller parses, and the metadata the server sends
 * with it (the text of each element inside Metadata, by element name).
 */
public class ServiceResponse {

    private final String content;
    private final Map<String, String> metadata = new HashMap<>();

    private ServiceResponse(String content) {
        this.content = content;
    }

    public static ServiceResponse parse(String response) throws XmlPullParserException, IOException {
        ServiceResponse serviceResponse = new ServiceResponse(response);
        XmlPullParser parser = JsonUtils.createParser(response);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && JsonUtils.getElementName(parser).equalsIgnoreCase("Metadata")) {
                serviceResponse.metadata.putAll(ResultPage.parseLinks(parser, "Metadata"));
            }
        }
        return serviceResponse;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
