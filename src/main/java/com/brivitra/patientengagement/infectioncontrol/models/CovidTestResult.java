/*
 * Describes one COVID test as a Parcelable. The Parcel constructor, writeToParcel and CREATOR form
 * the round trip that rebuilds it on the other side.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One COVID test of the patient: its name, when it resulted, its status and the order that holds
 * its full result.
 */
public class CovidTestResult implements Parcelable {

    private String testName;
    private Date resultDate;
    private CovidTestStatus testStatus;
    private String orderId;

    /**
     * The read order must match writeToParcel: name, result date, status, order ID. The date and
     * the enum go through serialization, so a null in either comes back as null.
     */
    protected CovidTestResult(Parcel in) {
        testName = in.readString();
        resultDate = (Date) in.readSerializable();
        testStatus = (CovidTestStatus) in.readSerializable();
        orderId = in.readString();
    }

    public String getTestName() {
        return testName;
    }

    public Date getResultDate() {
        return resultDate;
    }

    public CovidTestStatus getTestStatus() {
        return testStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(testName);
        dest.writeSerializable(resultDate);
        dest.writeSerializable(testStatus);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<CovidTestResult> CREATOR = new Creator<CovidTestResult>() {
        @Override
        public CovidTestResult createFromParcel(Parcel in) {
            return new CovidTestResult(in);
        }

        @Override
        public CovidTestResult[] newArray(int size) {
            return new CovidTestResult[size];
        }
    };
}
