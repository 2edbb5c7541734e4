package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import epic.mychart.android.library.testresults.settings.TestResultsSettings;
import epic.mychart.android.library.utilities.StringUtils;

/**
 * A row that shows one text of the detail under its title (none when the title id is 0). It
 * shows when the settings show details and the text is not empty.
 */
abstract class DetailTextRow extends TestResultRow {

    private final String text;
    private final int titleId;
    private final TestResultsSettings settings;

    DetailTextRow(String text, int titleId, TestResultsSettings settings) {
        this.text = text;
        this.titleId = titleId;
        this.settings = settings;
    }

    @Override
    public boolean shouldDisplay() {
        return settings.showsDetails() && !StringUtils.isNullOrEmpty(text);
    }

    @Override
    public CharSequence getText(Context context) {
        return titleId == 0 ? text : titled(context, titleId, text);
    }
}
