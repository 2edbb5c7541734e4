/*
 * Extends the user context with one Patient and flattens both into a Parcel. The parent's fields
 * come first, then the patient's, and CREATOR reads them back in that same order.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;

/**
 * A user context acting for one patient. Intents and fragment arguments carry it.
 */
public class PatientContext extends UserContext {

    private final Patient patient;

    public PatientContext(UserContext userContext, Patient patient) {
        super(userContext.getOrganization(), userContext.getUsers(), userContext.getToken());
        this.patient = patient;
    }

    public Patient getPatient() {
        return patient;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel rebuilds the parent with read(in) before it reads any patient field, so
        // the parent's fields must be written first.
        super.writeToParcel(dest, flags);
        // These four writes follow the Patient constructor's argument order: identifier, name,
        // index, points. Reordering them breaks the rebuild in CREATOR.
        dest.writeString(patient.getIdentifier());
        dest.writeString(patient.getName());
        dest.writeInt(patient.getIndex());
        dest.writeStringArray(patient.getSecurityPoints());
    }

    /**
     * The static Creator field that Android's Parcelable unmarshalling uses to rebuild a
     * PatientContext.
     */
    public static final Creator<PatientContext> CREATOR = new Creator<PatientContext>() {
        @Override
        public PatientContext createFromParcel(Parcel in) {
            return new PatientContext(read(in), new Patient(in.readString(), in.readString(), in.readInt(), in.createStringArray()));
        }

        @Override
        public PatientContext[] newArray(int size) {
            return new PatientContext[size];
        }
    };
}
