/*
 * Holds one medication read from the GetMedications XML. parse fills the name, the link and a
 * nested Pharmacy from the tags inside the given element. The Parcel constructor, writeToParcel
 * and CREATOR carry the same three fields between screens, and MedicationBodyActivity reads the
 * getters to build each row.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One medication of a community medication: its name, the link that tells about it and the
 * pharmacy that fills it.
 */
public class Medication implements IParcelable
{

    private String name;
    private String link;
    private Pharmacy pharmacy;

    public Medication()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (name, link, pharmacy);
     * changing one side without the other shifts every later value.
     */
    private Medication(Parcel in)
    {
        name = in.readString();
        link = in.readString();
        // The loader passed here is the one that loaded Pharmacy, so the nested Parcelable's class
        // can be found when it is rebuilt.
        pharmacy = in.readParcelable(Pharmacy.class.getClassLoader());
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException
    {
        // Reads events until JsonUtils.isWithinElement reports that the parser has left
        // elementName; only start tags are looked at, and tag names not listed below are skipped.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser)))
                {
                    case "name":
                        name = parser.nextText();
                        break;
                    case "link":
                        link = parser.nextText();
                        break;
                    case "pharmacy":
                        // The Pharmacy parses its own children up to the end of its element, so
                        // its inner name tag fills the pharmacy's name and does not overwrite this
                        // medication's name.
                        pharmacy = new Pharmacy();
                        pharmacy.parse(parser, "Pharmacy");
                        break;
                }
            }
        }
    }

    public String getName()
    {
        return name;
    }

    public String getLink()
    {
        return link;
    }

    public Pharmacy getPharmacy()
    {
        return pharmacy;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(link);
        dest.writeParcelable(pharmacy, flags);
    }

    public static final Creator<Medication> CREATOR = new Creator<Medication>()
    {
        @Override
        public Medication createFromParcel(Parcel in)
        {
            return new Medication(in);
        }

        @Override
        public Medication[] newArray(int size)
        {
            return new Medication[size];
        }
    };
}
