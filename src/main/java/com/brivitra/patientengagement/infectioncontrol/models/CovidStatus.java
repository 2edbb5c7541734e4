/*
 * Carries the server's COVID answer as a Parcelable so it can pass between Android components. The
 * Parcel constructor and writeToParcel mirror each other field by field, and CREATOR calls that
 * constructor to rebuild an instance.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * A patient's COVID status as the server answers it: who the patient is, the current test status
 * with the tests behind it (most recent first), the organization's resource links and whether the
 * history may be viewed or holds more results than these.
 */
public class CovidStatus implements Parcelable {

    private String patientName;
    private Date dateOfBirth;
    private CovidTestStatus testStatus;
    private List<CovidTestResult> testResults;
    private String lineName;
    private boolean canViewHistory;
    private List<CovidResourceLink> resourceLinks;
    private boolean hasMoreResults;

    /**
     * Reads in the same order writeToParcel writes: name, birth date, status, results, line name,
     * history flag, links, more-results flag. Adding a field on one side only would shift every
     * later read.
     */
    protected CovidStatus(Parcel in) {
        patientName = in.readString();
        // The Date and the enum go through Java serialization, and a null written with
        // writeSerializable comes back as null.
        dateOfBirth = (Date) in.readSerializable();
        testStatus = (CovidTestStatus) in.readSerializable();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        testResults = in.createTypedArrayList(CovidTestResult.CREATOR);
        lineName = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads back as
        // true.
        canViewHistory = in.readInt() != 0;
        resourceLinks = in.createTypedArrayList(CovidResourceLink.CREATOR);
        hasMoreResults = in.readInt() != 0;
    }

    public String getPatientName() {
        return patientName;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public CovidTestStatus getTestStatus() {
        return testStatus;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this status.
     */
    public List<CovidTestResult> getTestResults() {
        return testResults;
    }

    public String getLineName() {
        return lineName;
    }

    public boolean canViewHistory() {
        return canViewHistory;
    }

    public List<CovidResourceLink> getResourceLinks() {
        return resourceLinks;
    }

    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patientName);
        dest.writeSerializable(dateOfBirth);
        dest.writeSerializable(testStatus);
        dest.writeTypedList(testResults);
        dest.writeString(lineName);
        dest.writeInt(canViewHistory ? 1 : 0);
        dest.writeTypedList(resourceLinks);
        dest.writeInt(hasMoreResults ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CovidStatus> CREATOR = new Creator<CovidStatus>() {
        @Override
        public CovidStatus createFromParcel(Parcel in) {
            return new CovidStatus(in);
        }

        @Override
        public CovidStatus[] newArray(int size) {
            return new CovidStatus[size];
        }
    };
}
