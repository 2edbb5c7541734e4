package epic.mychart.android.library.custominterfaces;

import android.os.Parcelable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A Parcelable that reads itself from a server response, from the start tag of elementName to its
 * end tag.
 */
public interface IParcelable extends Parcelable {

    void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException;
}
