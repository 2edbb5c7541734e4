package epic.mychart.android.library.testresults.rows;

import android.content.Context;
import android.text.TextUtils;

/**
 * A row of a result's detail screen: whether it shows for the detail, and its content as plain
 * text.
 */
public abstract class TestResultRow {

    public abstract boolean shouldDisplay();

    public abstract CharSequence getText(Context context);

    /**
     * What a screen reader says for the row, or null to read its text.
     */
    public CharSequence getContentDescription(Context context) {
        return null;
    }

    /**
     * The title on a line of its own above the text; the text's styles are kept.
     */
    static CharSequence titled(Context context, int titleId, CharSequence text) {
        return TextUtils.concat(context.getString(titleId), "\n", text);
    }
}
