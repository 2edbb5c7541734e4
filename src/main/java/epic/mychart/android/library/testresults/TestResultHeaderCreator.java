/*
 * Rebuilds TestResultHeader objects from a Parcel by passing the parcel to the TestResultHeader
 * constructor, and allocates typed TestResultHeader arrays on request.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

final class TestResultHeaderCreator implements Parcelable.Creator<TestResultHeader> {
    @Override
    public TestResultHeader createFromParcel(Parcel parcel) {
        return new TestResultHeader(parcel);
    }

    @Override
    public TestResultHeader[] newArray(int size) {
        return new TestResultHeader[size];
    }
}
