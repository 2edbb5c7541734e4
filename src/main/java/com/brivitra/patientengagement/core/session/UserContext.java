/*
 * Holds a signed-in organization user and the token the server last sent, and flattens them into a
 * Parcel so they can travel in an Intent. writeToParcel writes the organization fields first, then
 * the first user's identifier and name, then the token. read pulls them back in that same order,
 * so the two methods must change together. Only the first user survives the round trip, because
 * read rebuilds a one-element list.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * A signed-in user of an organization, with the token the server last handed out. Intents carry
 * it.
 */
public class UserContext extends OrganizationContext implements Parcelable {

    private final List<User> users;
    /**
     * Each instance builds its own handler bound to itself, and the handler is not written to the
     * parcel, so a context rebuilt by read gets a fresh one.
     */
    private final TokenHandler tokenHandler = new TokenHandler(this);
    String token;

    public UserContext(Organization organization, List<User> users, String token) {
        super(organization);
        this.users = users;
        this.token = token;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser() {
        return users == null || users.isEmpty() ? null : users.get(0);
    }

    public TokenHandler getTokenHandler() {
        return tokenHandler;
    }

    public String getToken() {
        return token;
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
        // The branded colour is fetched with a null first argument and written as the fifth int,
        // matching the fifth int the Organization constructor receives in read.
        dest.writeInt(organization.getBrandedColor(null, IPETheme.BrandedColor.BRAND_BACKGROUND));
        dest.writeString(getUser().getIdentifier());
        dest.writeString(getUser().getName());
        dest.writeString(token);
    }

    static UserContext read(Parcel in) {
        // Java evaluates arguments left to right, so these reads consume the parcel in exactly the
        // order writeToParcel wrote it.
        Organization organization = new Organization(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        User user = new User(in.readString(), in.readString());
        return new UserContext(organization, Collections.singletonList(user), in.readString());
    }

    public static final Creator<UserContext> CREATOR = new Creator<UserContext>() {
        @Override
        public UserContext createFromParcel(Parcel in) {
            return read(in);
        }

        @Override
        public UserContext[] newArray(int size) {
            return new UserContext[size];
        }
    };
}
