package epic.mychart.android.library.testresults.settings;

/**
 * What the organization lets a result's detail screen show: the result's details (every row that
 * is given these settings, but the print row), and the print row.
 */
public class TestResultsSettings {

    private final boolean showsDetails;
    private final boolean allowsPrinting;

    public TestResultsSettings(boolean showsDetails, boolean allowsPrinting) {
        this.showsDetails = showsDetails;
        this.allowsPrinting = allowsPrinting;
    }

    public boolean showsDetails() {
        return showsDetails;
    }

    public boolean allowsPrinting() {
        return allowsPrinting;
    }
}
