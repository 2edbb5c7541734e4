/*
 * Reads a title from a server response and carries it between screens as a Parcel: parse sets the
 * title, writeToParcel writes it as the only string, and CREATOR reads it back through the private
 * constructor.
 */
package epic.mychart.android.library.customobjects;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A named choice the server offers, such as a payment method of a delivery method.
 */
public class Category implements IParcelable {

    private String title;

    public Category() {
    }

    private Category(Parcel in) {
        title = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        // Walks events from the element's start tag until isWithinElement reports its end. A title
        // element in any letter case sets the title, and a later one replaces an earlier one, so
        // with none the title stays null.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG && StringUtils.toLowerCase(JsonUtils.getElementName(parser)).equals("title")) {
                title = parser.nextText();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
