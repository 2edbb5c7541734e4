/*
 * Reads an Appointment element into raw fields, and makes the typed location and beacon objects
 * from them only when a getter is called. Dates are parsed as they are read, but place, radius and
 * beacon values stay as text. Parceling writes every field in one fixed order, which the Parcel
 * constructor reads back in the same order.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A future appointment as the server lists it: its CSN, start and arrival times, and how an
 * arrival there is detected (the department's place with a geofence radius, or a beacon).
 * <p>
 * Read from an Appointment element: CSN, StartTime, ArrivalTime (ISO 8601 with offset, for example
 * 2024-05-02T09:30:00+02:00), Department (Latitude, Longitude), GeofenceRadius (meters) and Beacon
 * (UUID, Major, Minor).
 */
public class Appointment implements IParcelable {

    /**
     * The beacon that marks the department's waiting area.
     */
    public static class BeaconInfo {
        private final String uuid;
        private final String major;
        private final String minor;

        /**
         * Package-private, so only the getters in this file build these from the stored text.
         */
        BeaconInfo(String uuid, String major, String minor) {
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
        }

        public String getUuid() {
            return uuid;
        }

        public String getMajor() {
            return major;
        }

        public String getMinor() {
            return minor;
        }
    }

    /**
     * Where the department is.
     */
    public static class Department {
        private final double latitude;
        private final double longitude;

        Department(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * How far around the department an arrival counts.
     */
    public static class GeofenceInfo {
        private final float radius;

        GeofenceInfo(float radius) {
            this.radius = radius;
        }

        public float getRadius() {
            return radius;
        }
    }

    private String csn;
    private Date startDate;
    private Date arrivalDate;
    /**
     * Kept as the server's text; a malformed number throws NumberFormatException in the getter on
     * every call, not during parse.
     */
    private String latitude;
    private String longitude;
    private String radius;
    private String beaconUuid;
    private String beaconMajor;
    private String beaconMinor;

    public Appointment() {
    }

    /**
     * The reads must match writeToParcel's order field for field. A written 0 means no date, so a
     * date exactly at time 0 also reads back as null.
     */
    protected Appointment(Parcel in) {
        csn = in.readString();
        long start = in.readLong();
        long arrival = in.readLong();
        startDate = start == 0L ? null : new Date(start);
        arrivalDate = arrival == 0L ? null : new Date(arrival);
        latitude = in.readString();
        longitude = in.readString();
        radius = in.readString();
        beaconUuid = in.readString();
        beaconMajor = in.readString();
        beaconMinor = in.readString();
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        // Walks the children until JsonUtils.isWithinElement reports that elementName has ended.
        // Only start tags matter, and unknown tags are skipped. Department and Beacon are not
        // matched themselves: their Latitude, Longitude, UUID, Major and Minor children are picked
        // up by name alone, wherever they sit inside the element.
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // Names are compared in lower case, so "StartTime" and "starttime" both match.
            switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                case "csn":
                    // nextText leaves the parser on this element's end tag, so the loop goes on
                    // with the next sibling.
                    csn = parser.nextText().trim();
                    break;
                case "starttime":
                    // An unparsable start time becomes null rather than failing the whole parse.
                    startDate = parseDate(parser.nextText());
                    break;
                case "arrivaltime":
                    arrivalDate = parseDate(parser.nextText());
                    break;
                case "latitude":
                    latitude = parser.nextText().trim();
                    break;
                case "longitude":
                    longitude = parser.nextText().trim();
                    break;
                case "geofenceradius":
                    radius = parser.nextText().trim();
                    break;
                case "uuid":
                    beaconUuid = parser.nextText().trim();
                    break;
                case "major":
                    beaconMajor = parser.nextText().trim();
                    break;
                case "minor":
                    beaconMinor = parser.nextText().trim();
                    break;
            }
        }
    }

    private static Date parseDate(String text) {
        try {
            // A new formatter on each call, so no SimpleDateFormat instance is shared between
            // threads. XXX takes an offset such as +02:00 or Z, so a time at 09:30 with offset
            // +02:00 is stored as 07:30 UTC.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public String getCsn() {
        return csn;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    /**
     * The patient is asked to come at an arrival time before the start, and is shown that time.
     */
    public boolean displaysArrivalTime() {
        // For example, arrival 09:15 and start 09:30 give true. Equal times give false, and a
        // missing date on either side also gives false.
        return arrivalDate != null && startDate != null && arrivalDate.before(startDate);
    }

    /**
     * Null when the appointment has no beacon.
     */
    public BeaconInfo getBeaconInfo() {
        // Only the UUID decides whether a beacon exists; major and minor may still be null.
        return StringUtils.isNullOrEmpty(beaconUuid) ? null : new BeaconInfo(beaconUuid, beaconMajor, beaconMinor);
    }

    /**
     * Null when the department's place is not known.
     */
    public Department getDepartment() {
        // Both coordinates are needed, and either one being empty gives null.
        return StringUtils.isNullOrEmpty(latitude) || StringUtils.isNullOrEmpty(longitude) ? null : new Department(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /**
     * Null when the appointment has no geofence.
     */
    public GeofenceInfo getGeofenceInfo() {
        // For example, the text "150" gives a radius of 150.0f meters.
        return StringUtils.isNullOrEmpty(radius) ? null : new GeofenceInfo(Float.parseFloat(radius));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        // A null date is written as 0, which the Parcel constructor turns back into null.
        dest.writeLong(startDate == null ? 0L : startDate.getTime());
        dest.writeLong(arrivalDate == null ? 0L : arrivalDate.getTime());
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(radius);
        dest.writeString(beaconUuid);
        dest.writeString(beaconMajor);
        dest.writeString(beaconMinor);
    }

    /**
     * Rebuilds an Appointment from a parcel through the Parcel constructor.
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };
}
