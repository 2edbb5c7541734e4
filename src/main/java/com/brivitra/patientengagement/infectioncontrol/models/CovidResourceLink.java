/*
 * Holds a title and URL pair that can travel between Android components as a Parcel. CREATOR
 * rebuilds it by reading the two strings in the order writeToParcel writes them.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page the organization offers about COVID, opened in a browser.
 */
public class CovidResourceLink implements Parcelable {

    private String title;
    private String url;

    /**
     * Reads title before url to match writeToParcel; swapping either side would exchange the two
     * values.
     */
    protected CovidResourceLink(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero because neither field holds a file descriptor.
        return 0;
    }

    public static final Creator<CovidResourceLink> CREATOR = new Creator<CovidResourceLink>() {
        @Override
        public CovidResourceLink createFromParcel(Parcel in) {
            return new CovidResourceLink(in);
        }

        @Override
        public CovidResourceLink[] newArray(int size) {
            return new CovidResourceLink[size];
        }
    };
}
