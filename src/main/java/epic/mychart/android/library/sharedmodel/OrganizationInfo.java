/*
 * Holds the id, name and external flag of the organization a record comes from. parse fills them
 * from XML child tags, and the Parcel constructor and writeToParcel carry them between screens as
 * a Parcelable. The medication screen uses the name as a heading and, when isExternal is true,
 * puts it into its outside-organization text.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The organization a record comes from; external ones are other organizations than the
 * signed-in one.
 */
public class OrganizationInfo implements IParcelable {

    private String organizationId;
    private String organizationName;
    private boolean external;

    public OrganizationInfo() {
    }

    /**
     * Fields are read in writeToParcel's order; the flag travels as an int, and only 1 becomes
     * true.
     */
    private OrganizationInfo(Parcel in) {
        organizationId = in.readString();
        organizationName = in.readString();
        external = in.readInt() == 1;
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        // Reads child tags until isWithinElement reports the end of elementName; tag names are
        // compared in lower case, and unknown ones are skipped.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                    case "organizationid":
                        organizationId = parser.nextText();
                        break;
                    case "organizationname":
                        organizationName = parser.nextText();
                        break;
                    case "isexternal":
                        // Boolean.parseBoolean gives true only for the text true in any letter
                        // case, so any other text leaves the organization internal; without this
                        // tag the field keeps its default of false.
                        external = Boolean.parseBoolean(parser.nextText());
                        break;
                }
            }
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public boolean isExternal() {
        return external;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organizationId);
        dest.writeString(organizationName);
        // Written as 1 or 0 because the constructor above tests for 1.
        dest.writeInt(external ? 1 : 0);
    }

    public static final Creator<OrganizationInfo> CREATOR = new Creator<OrganizationInfo>() {
        @Override
        public OrganizationInfo createFromParcel(Parcel in) {
            return new OrganizationInfo(in);
        }

        @Override
        public OrganizationInfo[] newArray(int size) {
            return new OrganizationInfo[size];
        }
    };
}
