/*
 * A specimen read from XML and carried in a Parcel. parse fills the collection date, source and
 * type from child tags matched in any letter case. The Parcel constructor reads the same three
 * values in the order writeToParcel writes them. A missing date travels as -1 and comes back as
 * null.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A specimen a result was measured on: when it was collected, its source and its type.
 */
public class TestSpecimen implements IParcelable {

    public static final Parcelable.Creator<TestSpecimen> CREATOR = new TestSpecimenCreator(null);

    private Date collectionDate;
    private String source;
    private String type;

    public TestSpecimen() {
    }

    /**
     * Must stay in step with writeToParcel: date first as a long, then source, then type.
     */
    TestSpecimen(Parcel in) {
        long time = in.readLong();
        // -1 is the marker for a missing date; any other value becomes a Date with that time.
        collectionDate = time == -1 ? null : new Date(time);
        source = in.readString();
        type = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // Tag names are lower-cased, so "CollectionDate" and "collectiondate" both match;
            // other tags are ignored.
            switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                case "collectiondate":
                    collectionDate = DateFormatter.parseDate(parser.nextText());
                    break;
                case "source":
                    source = parser.nextText();
                    break;
                case "type":
                    type = parser.nextText();
                    break;
            }
        }
    }

    public Date getCollectionDate() {
        return collectionDate;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 when there is no collection date, so the long slot is always present.
        dest.writeLong(collectionDate == null ? -1 : collectionDate.getTime());
        dest.writeString(source);
        dest.writeString(type);
    }
}
