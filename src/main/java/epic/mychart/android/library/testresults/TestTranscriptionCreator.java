/*
 * Rebuilds TestTranscription objects from a Parcel by passing the parcel to the TestTranscription
 * constructor, and allocates typed TestTranscription arrays on request.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

final class TestTranscriptionCreator implements Parcelable.Creator<TestTranscription> {
    @Override
    public TestTranscription createFromParcel(Parcel in) {
        return new TestTranscription(in);
    }

    @Override
    public TestTranscription[] newArray(int size) {
        return new TestTranscription[size];
    }
}
