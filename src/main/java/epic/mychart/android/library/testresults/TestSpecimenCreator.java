/*
 * Creates TestSpecimen objects from a Parcel through TestSpecimen's parcel constructor and
 * allocates TestSpecimen arrays of a requested size, keeping the TestSpecimen given at
 * construction in a field.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

class TestSpecimenCreator implements Parcelable.Creator<TestSpecimen> {
    final TestSpecimen specimen;

    TestSpecimenCreator(TestSpecimen testSpecimen) {
        this.specimen = testSpecimen;
    }

    @Override
    public TestSpecimen createFromParcel(Parcel parcel) {
        return new TestSpecimen(parcel);
    }

    @Override
    public TestSpecimen[] newArray(int size) {
        return new TestSpecimen[size];
    }
}
