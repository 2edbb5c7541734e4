/*
 * A transcribed report made of a title and its text. parse fills both from child tags matched in
 * any letter case. The Parcel constructor reads them in the same order writeToParcel writes them,
 * title first.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A transcribed report that belongs to a result, such as its narrative or impression: a title
 * and its text.
 */
public class TestTranscription implements IParcelable {

    public static final Parcelable.Creator<TestTranscription> CREATOR = new TestTranscriptionCreator();

    private String title;
    private String text;

    public TestTranscription() {
    }

    /**
     * Title is read before text, matching writeToParcel; swapping either side would swap the two
     * fields.
     */
    TestTranscription(Parcel in) {
        title = in.readString();
        text = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // Lower-cased names let "Title" or "TITLE" match; a repeated tag overwrites the
            // earlier value.
            switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                case "title":
                    title = parser.nextText();
                    break;
                case "text":
                    text = parser.nextText();
                    break;
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
    }
}
