/*
 * Holds one delivery option for a medication: its type and the payment methods offered for it.
 * parse fills it from an element's children. The Parcelable pair, writeToParcel and the Parcel
 * constructor, carries it between components and records the type by its enum name rather than by
 * its numeric id.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeliveryMethod implements IParcelable
{
    // Possible delivery type values
    public enum DeliveryType
    {
        Pickup(1),
        Mail(2),
        Courier(3);

        private int id;

        DeliveryType(int id)
        {
            this.id = id;
        }

        /**
         * Maps the text codes read by parse to a type, for example "2" to Mail. Any other string
         * gives null, which leaves the method without a type.
         */
        public static DeliveryType getEnum(String value)
        {
            if (value.equals("1"))
            {
                return Pickup;
            }
            else if(value.equals("2"))
            {
                return Mail;
            }
            else if(value.equals("3"))
            {
                return Courier;
            }

            return null;
        }

        /**
         * Returns the same number that getEnum accepts as text, so Courier gives 3.
         */
        public int getID()
        {
            return id;
        }
    }

    // Type of delivery
    private DeliveryType type;

    // Payment methods for this delivery type
    private ArrayList<Category> paymentMethods;

    // Constructor.
    public DeliveryMethod()
    {
        super();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException
    {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                // Tags are lowercased with a fixed locale, so "Type" and "TYPE" both match. Other
                // child tags are skipped.
                String tag = JsonUtils.getElementName(parser).toLowerCase(Locale.US);

                if (tag.equals("type"))
                {
                    setType(DeliveryType.getEnum(parser.nextText()));
                }
                else if (tag.equals("paymentmethods"))
                {
                    // Replaces the whole list with the parsed one rather than adding to it.
                    setPaymentMethods(JsonUtils.parseObjectList(parser, "WPObject", "PaymentMethods", Category.class).getItems());
                }
            }
        }
    }

    /**
     * Get the type of delivery method.
     */
    public DeliveryType getType()
    {
        return this.type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A missing type is written as an empty string. The Parcel constructor's valueOf rejects
        // that string and maps it back to null.
        String typeName = "";
        if (type != null)
        {
            typeName = type.name();
        }
        parcel.writeString(typeName);
        parcel.writeList(paymentMethods);
    }

    public static final Parcelable.Creator<DeliveryMethod> CREATOR = new Parcelable.Creator<DeliveryMethod>()
    {
        public DeliveryMethod createFromParcel(Parcel in)
        {
            return new DeliveryMethod(in);
        }

        public DeliveryMethod[] newArray(int size)
        {
            return new DeliveryMethod[size];
        }
    };

    public DeliveryMethod(DeliveryType type)
    {
        this.type = type;
    }

    public DeliveryMethod(Parcel parcel)
    {
        try
        {
            type = DeliveryType.valueOf(parcel.readString());
        }
        catch (IllegalArgumentException e)
        {
            type = null;
        }

        // A new list is created here because readList fills an existing list rather than returning
        // one.
        paymentMethods = new ArrayList<>();
        parcel.readList(paymentMethods, Category.class.getClassLoader());
    }

    public void setType(DeliveryType type)
    {
        this.type = type;
    }

    /** Get the payment methods for the delivery method. */
    public ArrayList<Category> getPaymentMethods()
    {
        return paymentMethods;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getPaymentMethods.
     */
    public void setPaymentMethods(ArrayList<Category> paymentMethods)
    {
        this.paymentMethods = paymentMethods;
    }

    public int describeContents()
    {
        return 0;
    }
}
