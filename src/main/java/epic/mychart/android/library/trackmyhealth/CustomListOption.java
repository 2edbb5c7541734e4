/*
 * Holds one option of a list row as a value and its display text, either built directly or filled
 * by parse from an XML element. toString returns the display text, which is what an ArrayAdapter
 * shows for each item.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * One choice of a list row: the value recorded and the text the user sees.
 */
public class CustomListOption implements Serializable {

    private String value;
    private String displayText;

    /**
     * Empty constructor for parse to fill.
     */
    CustomListOption() {
    }

    CustomListOption(String value, String displayText) {
        this.value = value;
        this.displayText = displayText;
    }

    void parse(XmlPullParser parser, String elementName) throws Exception {
        // Reads until the element named elementName closes. Tags are matched on their lower-cased
        // name, unknown ones are skipped, and a tag that never appears leaves its field null.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                    case "value":
                        value = parser.nextText();
                        break;
                    case "displaytext":
                        displayText = parser.nextText();
                        break;
                }
            }
        }
    }

    public String getValue() {
        return value;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * The list of choices shows the display text.
     */
    @Override
    public String toString() {
        return displayText;
    }
}
