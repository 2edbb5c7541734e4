/*
 * Holds one scan's name. It is read from a Name child tag in any letter case and written to or
 * read from a Parcel as a single string.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A scanned document that belongs to a result, by its name.
 */
public class TestScan implements IParcelable {

    public static final Parcelable.Creator<TestScan> CREATOR = new TestScanCreator(null);

    private String name;

    public TestScan() {
    }

    TestScan(Parcel in) {
        name = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            // Other tags are ignored; if several Name tags appear, the last one wins.
            if (event == XmlPullParser.START_TAG && JsonUtils.getElementName(parser).equalsIgnoreCase("Name")) {
                name = parser.nextText();
            }
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
