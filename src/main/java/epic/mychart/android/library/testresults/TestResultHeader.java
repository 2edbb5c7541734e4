/*
 * A list entry for one test result, read from XML and carried between screens in a Parcel. parse
 * fills fields from child start tags matched by name in any letter case. Flags go through
 * Boolean.parseBoolean, the date through DateFormatter, and an organizationinfo element is parsed
 * into the existing OrganizationInfo. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IOrganizationSource;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One test result as the results list shows it: the order, its provider, whether it is read or
 * abnormal, a preview of the result and the organization it comes from.
 */
public class TestResultHeader implements IParcelable, IOrganizationSource {

    /**
     * Android looks up this field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<TestResultHeader> CREATOR = new TestResultHeaderCreator();

    private String orderId;
    private String name;
    private String orderingProviderName;
    private String providerPhotoId;
    private Date date;
    private boolean abnormal;
    private boolean read;
    private String previewText;
    private boolean previewHidden;
    /**
     * Starts non-null so parse can fill it in place, and getOrganization returns an object even
     * when no organizationinfo element came.
     */
    private OrganizationInfo organization = new OrganizationInfo();

    public TestResultHeader() {
    }

    /**
     * Reads in the same order writeToParcel writes: four strings, the date as a long, two flags,
     * the preview text, the hidden flag, then the organization.
     */
    TestResultHeader(Parcel in) {
        orderId = in.readString();
        name = in.readString();
        orderingProviderName = in.readString();
        providerPhotoId = in.readString();
        long time = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date, so it maps back to null.
        date = time == -1 ? null : new Date(time);
        // Flags travel as ints; only 1 reads as true.
        abnormal = in.readInt() == 1;
        read = in.readInt() == 1;
        previewText = in.readString();
        previewHidden = in.readInt() == 1;
        // The OrganizationInfo class loader is passed so readParcelable can find that class when
        // unparceling.
        organization = in.readParcelable(OrganizationInfo.class.getClassLoader());
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // Lower-cased first, so tag names match in any letter case; tags with no case are
            // skipped.
            switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                case "orderid":
                    orderId = parser.nextText();
                    break;
                case "name":
                    name = parser.nextText();
                    break;
                case "orderingprovidername":
                    orderingProviderName = parser.nextText();
                    break;
                case "providerphotoid":
                    providerPhotoId = parser.nextText();
                    break;
                case "date":
                    date = DateFormatter.parseDate(parser.nextText());
                    break;
                case "isabnormal":
                    // Boolean.parseBoolean is true only for "true" in any case, so a text such as
                    // "1" or "yes" gives false.
                    abnormal = Boolean.parseBoolean(parser.nextText());
                    break;
                case "isread":
                    read = Boolean.parseBoolean(parser.nextText());
                    break;
                case "previewtext":
                    previewText = parser.nextText();
                    break;
                case "ispreviewhidden":
                    previewHidden = Boolean.parseBoolean(parser.nextText());
                    break;
                case "organizationinfo":
                    // Fills the existing object rather than replacing it, passing the tag name as
                    // read as the element to stop at.
                    organization.parse(parser, JsonUtils.getElementName(parser));
                    break;
            }
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getOrderingProviderName() {
        return orderingProviderName;
    }

    public String getProviderPhotoId() {
        return providerPhotoId;
    }

    public Date getDate() {
        return date;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public boolean isRead() {
        return read;
    }

    public String getPreviewText() {
        return previewText;
    }

    public boolean isPreviewHidden() {
        return previewHidden;
    }

    @Override
    public OrganizationInfo getOrganization() {
        return organization;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(name);
        dest.writeString(orderingProviderName);
        dest.writeString(providerPhotoId);
        // A missing date is written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeInt(abnormal ? 1 : 0);
        dest.writeInt(read ? 1 : 0);
        dest.writeString(previewText);
        dest.writeInt(previewHidden ? 1 : 0);
        // The flags are passed through to the nested organization.
        dest.writeParcelable(organization, flags);
    }
}
