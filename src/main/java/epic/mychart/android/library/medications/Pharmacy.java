/*
 * Holds a pharmacy's name and phone number as read from the XML under a medication's Pharmacy
 * element, and carries both between screens as a Parcelable. Medication creates and parses it, and
 * the medication screen shows the name and the phone.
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
 * The pharmacy that fills a medication, with the number to call it on.
 */
public class Pharmacy implements IParcelable
{

    private String name;
    private String phoneNumber;

    public Pharmacy()
    {
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them.
     */
    private Pharmacy(Parcel in)
    {
        name = in.readString();
        phoneNumber = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException
    {
        // Stops once isWithinElement says the parser has left elementName; only start tags are
        // looked at, and any tag other than name or phonenumber, compared in lower case, is
        // skipped.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser)))
                {
                    case "name":
                        name = parser.nextText();
                        break;
                    case "phonenumber":
                        phoneNumber = parser.nextText();
                        break;
                }
            }
        }
    }

    public String getName()
    {
        return name;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order written here is the contract with the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(phoneNumber);
    }

    public static final Creator<Pharmacy> CREATOR = new Creator<Pharmacy>()
    {
        @Override
        public Pharmacy createFromParcel(Parcel in)
        {
            return new Pharmacy(in);
        }

        @Override
        public Pharmacy[] newArray(int size)
        {
            return new Pharmacy[size];
        }
    };
}
