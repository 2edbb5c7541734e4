/*
 * Holds one flowsheet as parsed from XML: key, name, the editable and timeless flags, its rows and
 * the readings that came with it. parse walks the element's children and hands each row and
 * reading element to that type's own parse, which reads to the child's end before control returns.
 * The readings list is transient. A flowsheet that has been through Java serialization, as when
 * passed in an Intent, therefore has a null readings list rather than an empty one.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * A set of rows the patient tracks together. An editable flowsheet takes readings from the
 * patient; a timeless one records a date without a time.
 */
public class Flowsheet implements Serializable {

    private String key;
    private String name;
    private boolean editable;
    private boolean timeless;
    private final ArrayList<FlowsheetRow> rows = new ArrayList<>();
    /** The readings that came with the flowsheet, oldest first; FlowsheetLoader keeps them. */
    transient ArrayList<FlowsheetReading> readings = new ArrayList<>();

    void parse(XmlPullParser parser, String elementName) throws Exception {
        // Only start tags are looked at; text and end tags inside the element are passed over.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // The tag name is kept as written for the child parsers, which are given it as the
            // element to read to the end of; only the switch uses the lower-cased form. This local
            // hides the field, hence this.name below.
            String name = JsonUtils.getElementName(parser);
            switch (StringUtils.toLowerCase(name)) {
                case "key":
                    key = parser.nextText();
                    break;
                case "name":
                    this.name = parser.nextText();
                    break;
                case "editable":
                    // Boolean.parseBoolean gives true only for the text true in any case; any
                    // other text gives false.
                    editable = Boolean.parseBoolean(parser.nextText());
                    break;
                case "timeless":
                    timeless = Boolean.parseBoolean(parser.nextText());
                    break;
                case "row":
                    FlowsheetRow row = new FlowsheetRow();
                    row.parse(parser, name);
                    // Rows and readings keep the order they appear in.
                    rows.add(row);
                    break;
                case "reading":
                    FlowsheetReading reading = new FlowsheetReading();
                    reading.parse(parser, name);
                    readings.add(reading);
                    break;
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isTimeless() {
        return timeless;
    }

    /**
     * The list itself is returned, so a change made by a caller changes this flowsheet.
     */
    public List<FlowsheetRow> getRows() {
        return rows;
    }
}
