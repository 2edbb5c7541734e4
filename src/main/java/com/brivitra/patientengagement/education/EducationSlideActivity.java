/*
 * Fetches the current patient's education slide by posting an XML request, then parses the XML
 * reply for a title and an ordered list of page texts. onCreate builds and sends the request, and
 * the task's callback passes the response to showSlide. A parse failure goes down the same path as
 * a server error, a long toast. When there are pages, showSlide reveals the paging controls and
 * hands the pages to an EducationSlideController; with none, it shows a no-education message
 * instead.
 */
package com.brivitra.patientengagement.education;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.education.listeners.EducationSlideController;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.StringUtils;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shows the current patient's education slide from the server, paged by an
 * EducationSlideController.
 */
public class EducationSlideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_education_slide);
        setTitle(R.string.wp_education_titles_activity_title);
        WebServiceTask<String> task = new WebServiceTask<>(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    showSlide(response);
                } catch (XmlPullParserException | IOException e) {
                    // Wrapping the parse exception in a ServiceError reuses onError, so malformed
                    // XML and a failed call show the same toast.
                    onError(new ServiceError(e));
                }
            }

            @Override
            public void onError(ServiceError error) {
                Toast.makeText(EducationSlideActivity.this, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
            }
        });
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            request.startDocument();
            request.startElement("GetEducationSlideRequest");
            // The patient index is read once, when the request body is built.
            request.writeElement("PatientIndex", String.valueOf(FeatureToggles.getCurrentPatientIndex()));
            request.endElement("GetEducationSlideRequest");
            request.endDocument();
            task.post("Education/GetSlide", request.toString());
        } catch (IOException e) {
            // An IOException while writing the XML means nothing is posted; the user sees only the
            // server error toast.
            Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the slide's title and pages, or that there is no education when it has no pages.
     */
    void showSlide(String response) throws XmlPullParserException, IOException {
        List<String> pages = new ArrayList<>();
        XmlPullParser parser = JsonUtils.createParser(response);
        // Walks every event up to the end of the document, and tag names are lowercased first, so
        // Title, TITLE and title all match.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = StringUtils.toLowerCase(JsonUtils.getElementName(parser));
                if (name.equals("title")) {
                    // nextText consumes the element's text; if several title elements appear, the
                    // last one sets the screen title.
                    setTitle(parser.nextText());
                } else if (name.equals("page")) {
                    // Pages keep document order, which is the order the controller receives them
                    // in.
                    pages.add(parser.nextText());
                }
            }
        }
        if (pages.isEmpty()) {
            ((TextView) findViewById(R.id.wp_education_slide_content)).setText(R.string.wp_education_no_education_available);
            return;
        }
        findViewById(R.id.wp_education_slide_controls).setVisibility(View.VISIBLE);
        // The controller is not stored in a field; it receives the slide view and the page list
        // when it is constructed.
        new EducationSlideController(findViewById(R.id.wp_education_slide), pages);
    }
}
