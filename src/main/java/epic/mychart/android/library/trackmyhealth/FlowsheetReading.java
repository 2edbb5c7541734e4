/*
 * Builds one reading from its XML element. parse reads child elements until the given element
 * closes, matching names without regard to case and skipping any it does not know.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * One recorded value of a flowsheet row. A removed reading is kept but counts for nothing.
 */
public class FlowsheetReading implements Serializable {

    /** How the server writes a reading's date and time (the device's time zone). */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private String rowId;
    private Date date;
    private String value;
    private boolean removed;

    void parse(XmlPullParser parser, String elementName) throws Exception {
        // Fields whose elements are absent keep their defaults: null strings and date, and removed
        // false.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                    case "rowid":
                        rowId = parser.nextText();
                        break;
                    case "date":
                        // A new formatter is made for each date, since SimpleDateFormat keeps
                        // parse state. Locale.US keeps the pattern's digits and separators fixed
                        // whatever the device language. Text that does not match throws
                        // ParseException out of parse.
                        date = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(parser.nextText());
                        break;
                    case "value":
                        value = parser.nextText();
                        break;
                    case "removed":
                        // Only the text true, in any case, marks the reading removed.
                        removed = Boolean.parseBoolean(parser.nextText());
                        break;
                }
            }
        }
    }

    public String getRowId() {
        return rowId;
    }

    public Date getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    public boolean isRemoved() {
        return removed;
    }
}
