/*
 * Creates TestScan objects from a Parcel through TestScan's parcel constructor and allocates
 * TestScan arrays, keeping the TestScan given at construction in a field.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

class TestScanCreator implements Parcelable.Creator<TestScan> {
    final TestScan scan;

    TestScanCreator(TestScan testScan) {
        this.scan = testScan;
    }

    @Override
    public TestScan createFromParcel(Parcel parcel) {
        return new TestScan(parcel);
    }

    @Override
    public TestScan[] newArray(int size) {
        return new TestScan[size];
    }
}
