/*
 * Shows a patient's COVID test history from the CovidStatus and PatientContext passed in the
 * arguments, without loading anything. onViewCreated finds the views, stops early without a
 * patient, reads the LABS security point, applies the theme and adds one HxTestStatusRow for each
 * Detected or NotDetected result. Each row opens that result's detail through a deep link. The
 * full-list link appears when the status reports more results, and it opens the results list only
 * with lab security. hasLabSecurity must be set before applyTheme and addTestResultRows run,
 * because both read it.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestStatus;
import com.brivitra.patientengagement.infectioncontrol.views.HxTestStatusRow;

import java.util.List;

/**
 * The fragment that displays COVID test history.
 */
public class CovidStatusHistoryFragment extends Fragment {
    private final static String KEY_PATIENT_CONTEXT = ".infectioncontrol.CovidStatusHistoryFragment.KEY_PATIENT_CONTEXT";
    private final static String KEY_COVID_STATUS = ".infectioncontrol.CovidStatusHistoryFragment.KEY_COVID_STATUS";

    PatientContext patientContext;
    /**
     * The status arrives as a Parcelable argument from the status screen, so this fragment has no
     * view model or loading state.
     */
    private CovidStatus covidStatus;
    /**
     * Computed from the patient's LABS security point in onViewCreated, not passed as an argument.
     */
    private boolean hasLabSecurity;

    private LinearLayout resultsRoot;
    private TextView resultsHeader;
    private LinearLayout resultsList;
    private TextView fullListLink;

    /**
     * Returns a new instance with the given daybreak patient for use in viewing the Covid Status History
     *
     * @param patientContext Patient Context
     * @param covidStatus    the current covid status
     * @return The new instance of Covid Status History Fragment
     */
    public static CovidStatusHistoryFragment newInstance(PatientContext patientContext, CovidStatus covidStatus) {
        CovidStatusHistoryFragment fragment = new CovidStatusHistoryFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        arguments.putParcelable(KEY_COVID_STATUS, covidStatus);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
            covidStatus = getArguments().getParcelable(KEY_COVID_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.covid_status_history_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.resultsRoot = view.findViewById(R.id.wp_covid_status_hx_results);
        this.resultsHeader = view.findViewById(R.id.wp_covid_status_hx_results_header);
        this.resultsList = view.findViewById(R.id.wp_covid_status_hx_results_list);
        this.fullListLink = view.findViewById(R.id.wp_covid_status_hx_results_full_list_link);

        // If we don't have a patient context for some reason, bail out.
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }

        // Must be set before applyTheme, which decides from it whether to append the view-all
        // text.
        this.hasLabSecurity = patientContext.getPatient().hasSecurityPoint("LABS");

        applyTheme();

        // Populate the test results, if there are any.
        // If there's a full list, we'll show that as well.
        if (covidStatus.getTestResults() != null && !covidStatus.getTestResults().isEmpty()) {
            addTestResultRows(covidStatus.getTestResults(), covidStatus.hasMoreResults());
        }
        else {
            // The whole results section is hidden, header included, when there are no results.
            resultsRoot.setVisibility(View.GONE);
        }
    }

    private void applyTheme() {
        OrganizationContext currentOrg = ContextProvider.getInstance().getOrganizationContext();
        if (currentOrg != null && currentOrg.getOrganization() != null) {
            IPETheme theme = currentOrg.getOrganization().getTheme();
            if (theme != null) {
                int primaryColor = theme.getPrimaryColor();

                // Guarded because getView can be null; the background is then left as inflated.
                if (getView() != null) {
                    getView().setBackgroundColor(theme.getBackgroundColor());
                }

                resultsHeader.setTextColor(primaryColor);

                // The link text is the notice, followed, with lab security, by a space and the
                // view-all text in the primary colour. A notice "A" and a view-all "B" give "A B"
                // with only "B" coloured.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(getString(R.string.wp_infection_control_covid_hx_results_notice));

                if (hasLabSecurity) {
                    builder.append(" ");
                    SpannableString viewAllText = new SpannableString(getString(R.string.wp_infection_control_covid_hx_results_view_all));
                    // The colour span covers the view-all text from 0 to its length, and the flags
                    // are 0.
                    viewAllText.setSpan(new ForegroundColorSpan(primaryColor), 0, viewAllText.length(), 0);
                    builder.append(viewAllText);
                }

                fullListLink.setText(builder);
            }
        }
    }

    /**
     * Adds a clickable row for each shown result, then decides whether the full-list link is
     * visible and clickable.
     */
    private void addTestResultRows(List<CovidTestResult> covidTestResults, boolean showFullList) {
        if (covidTestResults.isEmpty()) {
            return;
        }

        // One API lookup is shared by every row listener and the list listener. Each listener
        // checks it for null before use.
        IDeepLinkComponentAPI deepLinkApi = ComponentAPIProvider.getInstance().getComponentAPI(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);

        for (CovidTestResult result : covidTestResults) {
            // Skip adding rows for types we don't show on this page.
            if (result.getTestStatus() != CovidTestStatus.Detected && result.getTestStatus() != CovidTestStatus.NotDetected) {
                continue;
            }

            HxTestStatusRow row = new HxTestStatusRow(getContext());
            row.setTestResult(result);
            row.setOnClickListener(new TestResultClickListener(this, deepLinkApi, result));
            resultsList.addView(row);
        }

        // The link is shown whenever more results exist, but it gets a click listener only with
        // lab security. Otherwise it is visible text only.
        if (showFullList) {
            fullListLink.setVisibility(View.VISIBLE);

            if (hasLabSecurity) {
                // Add a click to open the test results list.
                fullListLink.setOnClickListener(new TestResultsListClickListener(this, deepLinkApi));
            }
        }
        else {
            fullListLink.setVisibility(View.GONE);
        }
    }
}
