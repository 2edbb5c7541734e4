package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parcel order is fixed: the two flags as one boolean array, then the medications, then the
 * organization info. The Parcel constructor reads them in that order.
 */
public class CommunityMedication implements IParcelable
{
    // The medications that represent this community medication.
    private final List<Medication> medications = new ArrayList<>();

    // Whether this object is possibly the result of a filter.
    private boolean possiblyFiltered;

    // Information about the organization of this medication.
    private OrganizationInfo organizationInfo;

    // Whether the patient is admitted to the hospital to have their medication managed.
    private boolean admittedForMedRefill;


    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException
    {
        // Tag names are lowercased before matching, so case in the feed does not matter. Unknown
        // tags are skipped.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                String name = StringUtils.toLowerCase(JsonUtils.getElementName(parser));

                switch (name)
                {
                    case "possiblyfiltered":
                        this.setPossiblyFiltered(Boolean.parseBoolean(parser.nextText()));
                        break;

                    case "medications":
                        // Replaces the current list rather than appending to it.
                        this.setMedications(JsonUtils.parseList(parser, "Medication", "Medications", Medication.class).getItems());
                        break;

                    case "orginfo":
                        OrganizationInfo localOrgInfo = new OrganizationInfo();
                        localOrgInfo.parse(parser,"orgInfo");
                        this.setOrganizationInfo(localOrgInfo);
                        break;

                    case "isadmittedformedrefill":
                        this.setAdmittedForMedRefill(Boolean.parseBoolean(parser.nextText()));
                        break;

                }
            }
        }
    }

    /**
     * The medications that represent this community medication.
     *
     * @return A List of Medication objects.
     */
    public List<Medication> getMedications()
    {
        // Returns the internal list, so changes made by the caller change this object.
        return medications;
    }

    /**
     * Information about the organization.
     *
     * @return An OrganizationInfo object.
     */
    public OrganizationInfo getOrganizationInfo()
    {
        return organizationInfo;
    }

    /**
     * Whether the patient is admitted to the hospital to have their medication managed.
     *
     * @return True if the patient is admitted for medication refill.
     */
    public boolean isAdmittedForMedRefill()
    {
        return admittedForMedRefill;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // possiblyFiltered goes at index 0 and admittedForMedRefill at index 1, and the reader
        // relies on this order.
        parcel.writeBooleanArray(new boolean[] {possiblyFiltered, admittedForMedRefill});
        parcel.writeTypedList(medications);
        parcel.writeParcelable(organizationInfo, flags);
    }

    public static final Parcelable.Creator<CommunityMedication> CREATOR = new Parcelable.Creator<CommunityMedication>()
    {
        public CommunityMedication createFromParcel(Parcel in)
        {
            return new CommunityMedication(in);
        }

        public CommunityMedication[] newArray(int size)
        {
            return new CommunityMedication[size];
        }
    };

    /*
     * Constructor taking in known values.
     * <p/>
     * @param medications  A List of Medication objects that represent this community medication.
     * @param isFiltered  A boolean representing whether the medication is the result of a filter.
     * @param orgInfo  An OrganizationInfo object about the community organization.
     */
    public CommunityMedication(List<Medication> medications, boolean isFiltered, OrganizationInfo orgInfo)
    {
        // The items are copied into the final list, so later changes to the argument do not affect
        // this object. A null list throws NullPointerException. admittedForMedRefill stays false.
        this.medications.clear();
        this.medications.addAll(medications);
        possiblyFiltered = isFiltered;
        organizationInfo = orgInfo;
    }

    // Constructor.
    public CommunityMedication()
    {
        super();
    }

    /**
     * Whether this medication could be the result of a filter
     * @return A boolean value. See above.
     */
    public boolean isPossiblyFiltered()
    {
        return possiblyFiltered;
    }

    // Setters for the parsed values.
    public void setPossiblyFiltered(boolean isFiltered)
    {
        possiblyFiltered = isFiltered;
    }

    /** Sets the medications in the medication. */
    public void setMedications(List<Medication> medications)
    {
        this.medications.clear();
        this.medications.addAll(medications);
    }

    public void setOrganizationInfo(OrganizationInfo orgInfo)
    {
        organizationInfo = orgInfo;
    }

    public void setAdmittedForMedRefill(boolean admittedForMedRefill)
    {
        this.admittedForMedRefill = admittedForMedRefill;
    }

    public int describeContents()
    {
        return 0;
    }

    public CommunityMedication(Parcel parcel)
    {
        // The length must be 2 to match the array written by writeToParcel.
        boolean[] boolArray = new boolean[2];
        parcel.readBooleanArray(boolArray);
        possiblyFiltered = boolArray[0];
        admittedForMedRefill = boolArray[1];
        // Medications are read into the still-empty final list.
        parcel.readTypedList(medications, Medication.CREATOR);
        organizationInfo = parcel.readParcelable(OrganizationInfo.class.getClassLoader());
    }
}
