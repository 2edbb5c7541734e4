package epic.mychart.android.library.utilities;

import android.util.Xml;

import epic.mychart.android.library.custominterfaces.IParcelable;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads server responses. Element names match without regard to case.
 */
public class JsonUtils {

    /**
     * The items parsed from a list element.
     */
    public static class ParsedList<T> {
        private final ArrayList<T> items = new ArrayList<>();

        public ArrayList<T> getItems() {
            return items;
        }
    }

    public static XmlPullParser createParser(String response) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(response));
        return parser;
    }

    /**
     * True while the event is inside elementName, that is before its end tag or the document's end.
     */
    public static boolean isWithinElement(XmlPullParser parser, int event, String elementName) {
        if (event == XmlPullParser.END_DOCUMENT) {
            return false;
        }
        return !(event == XmlPullParser.END_TAG && getElementName(parser).equalsIgnoreCase(elementName));
    }

    public static String getElementName(XmlPullParser parser) {
        return parser.getName();
    }

    /**
     * Parses every itemName element inside listName; the parser stands on listName's start tag.
     */
    public static <T extends IParcelable> ParsedList<T> parseList(XmlPullParser parser, String itemName, String listName, Class<T> type) throws XmlPullParserException, IOException {
        ParsedList<T> list = new ParsedList<>();
        for (int event = parser.next(); isWithinElement(parser, event, listName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG && getElementName(parser).equalsIgnoreCase(itemName)) {
                T item = newInstance(type);
                item.parse(parser, itemName);
                list.getItems().add(item);
            }
        }
        return list;
    }

    public static <T extends IParcelable> ParsedList<T> parseObjectList(XmlPullParser parser, String itemName, String listName, Class<T> type) throws XmlPullParserException, IOException {
        return parseList(parser, itemName, listName, type);
    }

    /**
     * Parses the first elementName element of a whole response, or returns null when there is none
     * or the response doesn't parse.
     */
    public static <T extends IParcelable> T parseObject(String content, String elementName, Class<T> type) {
        try {
            XmlPullParser parser = createParser(content);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && getElementName(parser).equalsIgnoreCase(elementName)) {
                    T object = newInstance(type);
                    object.parse(parser, elementName);
                    return object;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
        return null;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a public no-argument constructor", e);
        }
    }
}
