/*
 * Drives the COVID-19 status screen against the test portal's signed-in account. Each test signs
 * in first, opens the activity and waits for its loading view to go away before reading views, so
 * assertions see fetched data. The tests cover the status card for detected, not detected and
 * pending results, text whose day count depends on today's date, a replaced token leading to the
 * error view, hiding the result card without lab access, opening resource links, and the history
 * list with its links into test results.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;

import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CovidStatusActivityTest extends PortalTest {

    /**
     * Every test starts signed in through the base class's signIn.
     */
    @Before
    public void signInAlice() {
        signIn();
    }

    /**
     * Opens the activity directly, waits for the loading view to become GONE, then idles the main
     * looper so posted work has run before views are read.
     */
    private static CovidStatusActivity open() {
        CovidStatusActivity activity = Robolectric.buildActivity(CovidStatusActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.wp_covid_status_loadingview).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(CovidStatusActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Counts whole days from the given date to today, the same count the status text shows; for
     * example, three days after Feb 20, 2025 it returns 3.
     */
    private static long daysSince(int year, int month, int day) {
        return ChronoUnit.DAYS.between(LocalDate.of(year, month, day), LocalDate.now());
    }

    @Test
    public void homeEntryOpensTheDetectedStatusFromTheServer() {
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = home.findViewById(epic.mychart.android.library.R.id.wp_springboard_list);
        int position = 0;
        // Finds the index of the row whose text is exactly COVID-19 Status.
        while (!"COVID-19 Status".equals(list.getAdapter().getItem(position))) {
            position++;
        }
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Read before the screen loads, so it can be compared with the token set from the response
        // header.
        String signInToken = ContextProvider.getInstance().getCurrentContext().getToken();
        CovidStatusActivity activity = Robolectric.buildActivity(CovidStatusActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.wp_covid_status_content_root).getVisibility() == View.VISIBLE);
        // Idling lets the posted token update run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The answer's authenticator header became the session's token.
        assertNotEquals(signInToken, ContextProvider.getInstance().getCurrentContext().getToken());

        assertEquals("COVID-19 Status", activity.getTitle().toString());
        assertEquals("Alice Moreno", text(activity, R.id.wp_covid_status_card_patient_name));
        assertEquals("AM", text(activity, R.id.wp_covid_status_card_patient_photo));
        // Only the year is pinned, so the check holds whatever date format the locale uses.
        assertTrue(text(activity, R.id.wp_covid_status_card_patient_dob).matches("Date of birth: .*1986"));
        TextView status = activity.findViewById(R.id.wp_covid_status_card_test_result_status_text);
        // The day count is computed from today rather than fixed, so the expected text stays right
        // as time passes; a detected result is also shown in red.
        assertEquals("Detected\n" + daysSince(2025, 2, 20) + " days ago", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertTrue(text(activity, R.id.wp_covid_status_card_test_result_status_subtext).startsWith("SARS-CoV-2 RNA was detected in your test that resulted on Feb 20, 2025"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wp_covid_status_view_history_link).getVisibility());
        RecyclerView links = activity.findViewById(R.id.wp_covid_status_resources_list);
        // Counts the link rows the RecyclerView has laid out, two for this account's data.
        assertEquals(2, links.getChildCount());
        assertEquals("Testing sites near you", text(links.getChildAt(1), R.id.wp_covid_resource_link_textview));
    }

    @Test
    public void notDetectedShowsDaysAgoAndPendingShowsTheTestAndLine() {
        // Switch to the account's second patient, whose latest result is a not detected antigen
        // test.
        FeatureToggles.setCurrentPatientIndex(1);
        CovidStatusActivity activity = open();

        assertEquals("Leo Moreno", text(activity, R.id.wp_covid_status_card_patient_name));
        TextView status = activity.findViewById(R.id.wp_covid_status_card_test_result_status_text);
        assertEquals("Not detected\n" + daysSince(2025, 1, 9) + " days ago", status.getText().toString());
        assertNotEquals(Color.RED, status.getCurrentTextColor());
        assertEquals("SARS-CoV-2 antigen was not detected in your test that resulted on Jan 9, 2025.", text(activity, R.id.wp_covid_status_card_test_result_status_subtext));

        // Calling onChanged directly with a parsed pending status redraws the card without another
        // fetch.
        CovidStatusFragment fragment = (CovidStatusFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.onChanged(GsonUtil.getGson().fromJson("{\"patientName\":\"Leo Moreno\",\"testStatus\":\"Pending\",\"lineName\":\"SARS-CoV-2 RNA\","
                + "\"testResults\":[{\"testName\":\"SARS-CoV-2 PCR\",\"resultDate\":\"2025-03-03T08:00:00\",\"testStatus\":\"Pending\",\"orderId\":\"X\"}],"
                + "\"resourceLinks\":[]}", CovidStatus.class));
        // A pending result shows no day count, and the subtext names the test, the line and the
        // result date; the empty resource list hides the resources header.
        assertEquals("Test pending", status.getText().toString());
        assertEquals("Your SARS-CoV-2 PCR test for SARS-CoV-2 RNA from Mar 3, 2025 has no result yet.", text(activity, R.id.wp_covid_status_card_test_result_status_subtext));
        assertEquals(View.GONE, activity.findViewById(R.id.wp_covid_status_resources_list_header).getVisibility());
    }

    @Test
    public void failedFetchShowsTheErrorView() {
        // Replacing the session token makes the status request fail, so the screen must show the
        // error text and hide the content.
        ContextProvider.getInstance().getCurrentContext().getTokenHandler().updateToken("expired", TokenType.MyChart);
        CovidStatusActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.wp_covid_status_errortext).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wp_covid_status_content_root).getVisibility());
    }

    @Test
    public void withoutLabSecurityTheResultCardAndHistoryLinkAreHidden() {
        // Resets the account to one patient whose access list holds only COVIDSTATUS; the patient
        // card still shows, but the result card and history link are hidden.
        FeatureToggles.setAccount(FeatureToggles.getWebServer(), FeatureToggles.getOrganization(), FeatureToggles.getUser(),
                Collections.singletonList(new PatientAccess("P1001", "Alice Moreno", "Alice", 0, true, new String[] { "COVIDSTATUS" })), Collections.emptySet());
        CovidStatusActivity activity = open();

        assertEquals("Alice Moreno", text(activity, R.id.wp_covid_status_card_patient_name));
        assertEquals(View.GONE, activity.findViewById(R.id.wp_covid_status_card_test_result_root).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wp_covid_status_view_history_link).getVisibility());
    }

    @Test
    public void resourceLinkOpensInABrowserOrToastsWhenNoAppCan() {
        CovidStatusActivity activity = open();
        RecyclerView links = activity.findViewById(R.id.wp_covid_status_resources_list);

        links.getChildAt(0).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/covid-19/symptoms", browser.getDataString());

        // checkActivities(true) makes starting an activity fail when nothing resolves the intent,
        // so the second click takes the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        links.getChildAt(0).performClick();
        assertEquals("No app on this device can open this link.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsDetectedAndNotDetectedRowsThatOpenDeepLinks() {
        CovidStatusActivity activity = open();
        activity.findViewById(R.id.wp_covid_status_view_history_link).performClick();
        // The looper is idled so the history view is in place before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rows = activity.findViewById(R.id.wp_covid_status_hx_results_list);
        assertEquals(2, rows.getChildCount());
        TextView fullList = activity.findViewById(R.id.wp_covid_status_hx_results_full_list_link);
        assertEquals(View.VISIBLE, fullList.getVisibility());
        assertTrue(fullList.getText().toString().endsWith("View all test results"));

        // The second row opens the test result detail screen with its order ID in the orderid
        // extra.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("epic.mychart.android.library.testresults.TestResultDetailActivity", detail.getComponent().getClassName());
        assertEquals("ORD-86012", detail.getStringExtra("orderid"));
        fullList.performClick();
        assertEquals("epic.mychart.android.library.testresults.TestResultsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyWithNoMoreResultsHidesTheFullListLink() {
        // The second patient has one result in history, so the link to the full list is hidden.
        FeatureToggles.setCurrentPatientIndex(1);
        CovidStatusActivity activity = open();
        activity.findViewById(R.id.wp_covid_status_view_history_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.wp_covid_status_hx_results_list)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.wp_covid_status_hx_results_full_list_link).getVisibility());
    }
}
