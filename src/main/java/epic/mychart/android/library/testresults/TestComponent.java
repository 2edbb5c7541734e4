/*
 * Holds one component of a test result, filled by parse from the child tags of a given XML
 * element. It is carried between screens as a Parcelable through CREATOR, the private Parcel
 * constructor and writeToParcel, which keep the same field order. The low and high ends of the
 * reference range have no getters of their own. Callers get them only as one formatted string from
 * getReferenceRange, which picks a resource by which ends are present.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One measured part of a result: its value and units, the reference range's low and high ends,
 * whether it is abnormal, comments, and detail text that gives it a row of its own.
 */
public class TestComponent implements IParcelable {

    /**
     * Rebuilds components from a Parcel through the private constructor; newArray only sizes the
     * array.
     */
    public static final Parcelable.Creator<TestComponent> CREATOR = new Parcelable.Creator<TestComponent>() {
        @Override
        public TestComponent createFromParcel(Parcel in) {
            return new TestComponent(in);
        }

        @Override
        public TestComponent[] newArray(int size) {
            return new TestComponent[size];
        }
    };

    private String name;
    private String value;
    private String units;
    private String low;
    private String high;
    private boolean abnormal;
    private String comments;
    private String detailText;

    public TestComponent() {
    }

    /**
     * Must read in writeToParcel's order: name, value, units, low, high, abnormal as an int where
     * only 1 is true, comments, detailText.
     */
    private TestComponent(Parcel in) {
        name = in.readString();
        value = in.readString();
        units = in.readString();
        low = in.readString();
        high = in.readString();
        abnormal = in.readInt() == 1;
        comments = in.readString();
        detailText = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        // Walks events until isWithinElement reports the end of elementName; non-start events are
        // skipped at once, and a tag whose lower-cased name is not listed is ignored.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                case "name":
                    name = parser.nextText();
                    break;
                case "value":
                    value = parser.nextText();
                    break;
                case "units":
                    units = parser.nextText();
                    break;
                case "low":
                    low = parser.nextText();
                    break;
                case "high":
                    high = parser.nextText();
                    break;
                case "abnormal":
                    // parseBoolean yields true only for the text true, ignoring case; any other
                    // text counts as normal, and without the tag the component stays normal.
                    abnormal = Boolean.parseBoolean(parser.nextText());
                    break;
                case "comments":
                    comments = parser.nextText();
                    break;
                case "detailtext":
                    detailText = parser.nextText();
                    break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnits() {
        return units;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public String getComments() {
        return comments;
    }

    public String getDetailText() {
        return detailText;
    }

    /**
     * "low - high", or the one end there is, or an empty string when there is none.
     */
    public String getReferenceRange(Context context) {
        // An end counts only when it is neither null nor empty, so a blank tag behaves like a
        // missing one.
        boolean hasLow = !StringUtils.isNullOrEmpty(low);
        boolean hasHigh = !StringUtils.isNullOrEmpty(high);
        // For example, low 3.5 and high 5.0 fill the low-high resource with both values, and only
        // a high of 10 falls through to the high-only resource. With neither end the method
        // returns an empty string without looking up any resource.
        if (hasLow && hasHigh) {
            return context.getString(R.string.wp_testdetail_range_low_high, low, high);
        }
        if (hasLow) {
            return context.getString(R.string.wp_testdetail_range_low, low);
        }
        if (hasHigh) {
            return context.getString(R.string.wp_testdetail_range_high, high);
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(units);
        dest.writeString(low);
        dest.writeString(high);
        dest.writeInt(abnormal ? 1 : 0);
        dest.writeString(comments);
        dest.writeString(detailText);
    }
}
