/*
 * A single row that shows all of a result's transcribed reports. Each report becomes its title and
 * text on two lines, and reports are separated by a blank line.
 */
package epic.mychart.android.library.testresults.rows;

import android.content.Context;

import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.TestTranscription;
import epic.mychart.android.library.testresults.settings.TestResultsSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the result's transcribed reports, each as its title above its text, when the settings
 * show details and there is any.
 */
public class TestDetailNotes extends TestResultRow {

    private final TestResultDetail detail;
    private final TestResultsSettings settings;

    public TestDetailNotes(TestResultDetail detail, TestResultsSettings settings) {
        this.detail = detail;
        this.settings = settings;
    }

    @Override
    public boolean shouldDisplay() {
        // Hidden when the settings hide details or there are no transcriptions.
        return settings.showsDetails() && !detail.getTranscriptions().getItems().isEmpty();
    }

    @Override
    public CharSequence getText(Context context) {
        List<String> notes = new ArrayList<>();
        for (TestTranscription transcription : detail.getTranscriptions().getItems()) {
            notes.add(transcription.getTitle() + "\n" + transcription.getText());
        }
        // For example, reports ("Impression", "Normal") and ("Narrative", "Seen") give
        // "Impression\nNormal\n\nNarrative\nSeen".
        return String.join("\n\n", notes);
    }
}
