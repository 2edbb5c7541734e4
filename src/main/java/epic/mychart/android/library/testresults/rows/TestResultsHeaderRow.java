package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;
import epic.mychart.android.library.utilities.DateFormatter;

/**
 * The order's name with the date it was resulted, at the top of every detail. The header opens
 * no other screen, so of what it is given it needs only the detail.
 */
public class TestResultsHeaderRow extends TestResultRow {

    private final TestResultDetail detail;

    public TestResultsHeaderRow(TestResultDetail detail, TestResultsSettings settings, IComponentHost host, FragmentActivity activity, String sourceKey, PatientContext patientContext) {
        this.detail = detail;
    }

    @Override
    public boolean shouldDisplay() {
        return true;
    }

    @Override
    public CharSequence getText(Context context) {
        if (detail.getResultDate() == null) {
            return detail.getName();
        }
        return detail.getName() + "\n" + DateFormatter.formatDate(context, detail.getResultDate());
    }
}
