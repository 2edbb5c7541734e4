package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * Tells how many rows of the result's details the screen shows, when it shows any.
 */
public class TestResultsCountRow extends TestResultRow {

    private final Integer count;

    public TestResultsCountRow(Integer count) {
        this.count = count;
    }

    @Override
    public boolean shouldDisplay() {
        return count > 0;
    }

    @Override
    public CharSequence getText(Context context) {
        return context.getResources().getQuantityString(R.plurals.wp_testdetail_count, count, count);
    }
}
