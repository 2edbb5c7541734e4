/*
 * Holds one order's result detail, read from an XML response and written to a Parcel. parse walks
 * the children of the named element and matches each start tag by name in any letter case. Plain
 * texts take the element's text, the date goes through DateFormatter, and the four list elements
 * are handed to JsonUtils.parseList with their item element name and class. Specimens stay null
 * unless a specimens element appears, while the other three lists start empty. writeToParcel
 * writes the fields in a fixed order, so any reader must take them in that same order.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One order's result: its name and date, the texts that come with it (comments, attachment,
 * document, note, image, link, footer), and its components, specimens, scans and transcriptions.
 * The specimens are null when the result names none.
 */
public class TestResultDetail implements IParcelable {

    private String name;
    private Date resultDate;
    private String comments;
    private String attachment;
    private String document;
    private String note;
    private String image;
    private String link;
    private String footer;
    /**
     * Starts as an empty list so writeToParcel and the row classes can call getItems without a
     * null check; a components element replaces it outright.
     */
    private JsonUtils.ParsedList<TestComponent> components = new JsonUtils.ParsedList<>();
    /**
     * No default here: this stays null until a specimens element is parsed, and writeToParcel
     * handles that case.
     */
    private JsonUtils.ParsedList<TestSpecimen> specimens;
    private JsonUtils.ParsedList<TestScan> scans = new JsonUtils.ParsedList<>();
    private JsonUtils.ParsedList<TestTranscription> transcriptions = new JsonUtils.ParsedList<>();

    public TestResultDetail() {
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        // Reads events until isWithinElement reports that elementName has ended; events other than
        // start tags are skipped.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String element = JsonUtils.getElementName(parser);
            // Lower-cased before matching, so "ResultDate" and "resultdate" both reach the date
            // case. Tags with no case are ignored, but the loop still visits their child tags.
            switch (StringUtils.toLowerCase(element)) {
                case "name":
                    name = parser.nextText();
                    break;
                case "resultdate":
                    resultDate = DateFormatter.parseDate(parser.nextText());
                    break;
                case "comments":
                    comments = parser.nextText();
                    break;
                case "attachment":
                    attachment = parser.nextText();
                    break;
                case "document":
                    document = parser.nextText();
                    break;
                case "note":
                    note = parser.nextText();
                    break;
                case "image":
                    image = parser.nextText();
                    break;
                case "link":
                    link = parser.nextText();
                    break;
                case "footer":
                    footer = parser.nextText();
                    break;
                case "components":
                    // Passes the item element name, the list element's name as read, and the class
                    // to build each item with; the result replaces the default empty list.
                    components = JsonUtils.parseList(parser, "TestComponent", element, TestComponent.class);
                    break;
                case "specimens":
                    specimens = JsonUtils.parseList(parser, "TestSpecimen", element, TestSpecimen.class);
                    break;
                case "scans":
                    scans = JsonUtils.parseList(parser, "TestScan", element, TestScan.class);
                    break;
                case "transcriptions":
                    transcriptions = JsonUtils.parseList(parser, "TestTranscription", element, TestTranscription.class);
                    break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public Date getResultDate() {
        return resultDate;
    }

    public String getComments() {
        return comments;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getDocument() {
        return document;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getFooter() {
        return footer;
    }

    public JsonUtils.ParsedList<TestComponent> getComponents() {
        return components;
    }

    public JsonUtils.ParsedList<TestSpecimen> getSpecimens() {
        return specimens;
    }

    public JsonUtils.ParsedList<TestScan> getScans() {
        return scans;
    }

    public JsonUtils.ParsedList<TestTranscription> getTranscriptions() {
        return transcriptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // A missing date is written as -1, so it still takes one long in the parcel.
        dest.writeLong(resultDate == null ? -1 : resultDate.getTime());
        // The seven texts travel as one array in this order; a reader must unpack them in the same
        // positions.
        dest.writeStringArray(new String[]{comments, attachment, document, note, image, link, footer});
        dest.writeTypedList(components.getItems());
        // Specimens may be null, so a null list is written in their place rather than calling
        // getItems on null.
        dest.writeTypedList(specimens == null ? null : specimens.getItems());
        dest.writeTypedList(scans.getItems());
        dest.writeTypedList(transcriptions.getItems());
    }
}
