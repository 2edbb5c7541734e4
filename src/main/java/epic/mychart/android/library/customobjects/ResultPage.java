package epic.mychart.android.library.customobjects;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One page of a paged list: its items, and the links to other pages by name (such as
 * NextLabLink, absent on the last page).
 */
public class ResultPage<T extends IParcelable> {

    private final List<T> items = new ArrayList<>();
    private final Map<String, String> links = new HashMap<>();

    /**
     * Reads a page response: the itemName elements inside Items, and the links inside Links.
     */
    public static <T extends IParcelable> ResultPage<T> parse(String response, String itemName, Class<T> type) throws XmlPullParserException, IOException {
        ResultPage<T> page = new ResultPage<>();
        XmlPullParser parser = JsonUtils.createParser(response);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = JsonUtils.getElementName(parser);
            if (name.equalsIgnoreCase("Items")) {
                page.items.addAll(JsonUtils.parseList(parser, itemName, name, type).getItems());
            } else if (name.equalsIgnoreCase("Links")) {
                page.links.putAll(parseLinks(parser, name));
            }
        }
        return page;
    }

    /**
     * The text of each element inside elementName, by element name. The parser stands on
     * elementName's start tag.
     */
    public static Map<String, String> parseLinks(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        Map<String, String> links = new HashMap<>();
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                links.put(JsonUtils.getElementName(parser), parser.nextText());
            }
        }
        return links;
    }

    public List<T> getItems() {
        return items;
    }

    public Map<String, String> getLinks() {
        return links;
    }
}
