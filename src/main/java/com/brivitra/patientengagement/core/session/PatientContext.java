package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;

/**
 * A user context acting for one patient. Intents and fragment arguments carry it.
 */
public class PatientContext extends UserContext implements Parcelable {

    private final Patient patient;

    public PatientContext(UserContext userContext, Patient patient) {
        super(userContext.getOrganization(), userContext.getUsers(), userContext.getToken());
        this.patient = patient;
    }

    public Patient getPatient() {
        return patient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Organization organization = getOrganization();
        dest.writeString(organization.getIdentifier());
        dest.writeString(organization.getName());
        dest.writeInt(organization.getPrimaryColor());
        dest.writeInt(organization.getBackgroundColor());
        dest.writeInt(organization.getBrandedColor(IPETheme.BrandedColor.BRAND_BACKGROUND));
        dest.writeString(getUser().getIdentifier());
        dest.writeString(getUser().getName());
        dest.writeString(getToken());
        dest.writeString(patient.getIdentifier());
        dest.writeString(patient.getName());
        dest.writeInt(patient.getIndex());
        dest.writeStringArray(patient.getSecurityPoints());
    }

    public static final Creator<PatientContext> CREATOR = new Creator<PatientContext>() {
        @Override
        public PatientContext createFromParcel(Parcel in) {
            Organization organization = new Organization(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
            User user = new User(in.readString(), in.readString());
            UserContext userContext = new UserContext(organization, Collections.singletonList(user), in.readString());
            return new PatientContext(userContext, new Patient(in.readString(), in.readString(), in.readInt(), in.createStringArray()));
        }

        @Override
        public PatientContext[] newArray(int size) {
            return new PatientContext[size];
        }
    };
}
