/*
 * Shows one patient's COVID status screen. The patient, lab-security flag and title come from the
 * arguments Bundle built by newInstance. onViewCreated finds the views, shows the loading view and
 * starts observing the CovidStatus LiveData from the activity-scoped CovidStatusViewModel. Each
 * status delivered to onChanged is stored in covidStatus and drawn by updateUi, which switches
 * between the error and content views and fills the patient card, the test result block and the
 * resource list. ResourceLinkAdapter reads the shared resources field, so updateUi replaces it
 * before notifying the adapter. ViewHistoryClickListener passes this fragment's patient context
 * and status to the history screen through the host captured in onAttach.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidResourceLink;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatusViewModel;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestStatus;

import java.util.List;

/**
 * The fragment that displays COVID test detail.
 */
public class CovidStatusFragment extends Fragment implements Observer<CovidStatus> {

    /**
     * newInstance writes these argument keys and onCreate reads them back, so both sides must use
     * the same constants.
     */
    private final static String KEY_PATIENT_CONTEXT = ".infectioncontrol.CovidStatusFragment.KEY_PATIENT_CONTEXT";
    private final static String KEY_TITLE = ".infectioncontrol.CovidStatusFragment.KEY_TITLE";
    private final static String KEY_HAS_LABDETAIL_SECURITY = ".infectioncontrol.CovidStatusFragment.KEY_HAS_LABDETAIL_SECURITY";

    /**
     * Set in onAttach only when the attaching context implements IComponentHost, and null
     * otherwise. ViewHistoryClickListener reads it to open the history fragment.
     */
    IComponentHost host;

    /**
     * Obtained from the activity scope in onViewCreated, so it is shared with other users of the
     * same activity's provider.
     */
    private CovidStatusViewModel viewModel;
    PatientContext patientContext;
    /**
     * Holds the latest status from the view model and stays null until the first onChanged. It is
     * package-visible so ViewHistoryClickListener can hand it to the history screen.
     */
    CovidStatus covidStatus;
    /**
     * ResourceLinkAdapter reads this list for its item count and rows. updateUi assigns it from
     * the current status just before calling notifyDataSetChanged.
     */
    List<CovidResourceLink> resources;
    private String title;
    /**
     * Defaults to false when the argument is absent. It gates both the test result block and the
     * view-history link.
     */
    private boolean hasLabSecurity;

    /**
     * Kept so applyTheme can set the page background.
     */
    private View rootView;

    // Views
    private View loadingView;
    private View errorView;
    private ViewGroup contentRoot;

    private PersonImageView patientPhoto;
    private TextView patientName;
    private TextView patientDob;
    private LinearLayout testResultRoot;
    private ImageView testResultIcon;
    private TextView testResultStatusText;
    private TextView testResultSubtext;
    private LinearLayout viewHistoryLink;
    private ImageView viewHistoryIcon;
    private TextView viewHistoryText;
    private TextView resourcesHeader;
    private RecyclerView resourcesList;

    /**
     * The adapter holds this fragment from construction and reads resources through it, so it has
     * no copy of the list to keep in sync.
     */
    private RecyclerView.Adapter resourcesAdapter = new ResourceLinkAdapter(this);

    /**
     * Returns a new instance with the given daybreak patient for use in viewing the Covid Status
     *
     * @param patientContext The patient context
     * @param hasLabSecurity if patient has Lab Security for organization or not. (Organization-Specific check)
     * @param title          The page title
     * @return The new instance of Covid Status Fragment
     */
    public static CovidStatusFragment newInstance(PatientContext patientContext, boolean hasLabSecurity, String title) {
        // The values travel in the arguments Bundle rather than constructor parameters, so the
        // framework can restore them when it recreates the fragment.
        CovidStatusFragment fragment = new CovidStatusFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        arguments.putBoolean(KEY_HAS_LABDETAIL_SECURITY, hasLabSecurity);
        arguments.putString(KEY_TITLE, title);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-instantiate the fragment. All its
     * inputs come from the arguments instead.
     */
    public CovidStatusFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional. Any other context leaves host null.
        if (context instanceof IComponentHost) {
            this.host = (IComponentHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // The other two values are read only when the patient context key exists. Otherwise
        // patientContext and title stay null and hasLabSecurity stays false.
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
            hasLabSecurity = getArguments().getBoolean(KEY_HAS_LABDETAIL_SECURITY, false);
            title = getArguments().getString(KEY_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.covid_status_fragment, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws a status already received, for example when the fragment becomes visible again.
        // Before the first onChanged, the loading state set in onViewCreated stays in place.
        if (this.covidStatus != null) {
            updateUi();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity title is changed only for a non-empty title argument.
        if (getActivity() != null && !StringUtils.isNullOrEmpty(title)) {
            getActivity().setTitle(title);
        }

        // Find Views
        this.loadingView = view.findViewById(R.id.wp_covid_status_loadingview);
        this.errorView = view.findViewById(R.id.wp_covid_status_errortext);
        this.contentRoot = view.findViewById(R.id.wp_covid_status_content_root);

        this.patientPhoto = view.findViewById(R.id.wp_covid_status_card_patient_photo);
        this.patientName = view.findViewById(R.id.wp_covid_status_card_patient_name);
        this.patientDob = view.findViewById(R.id.wp_covid_status_card_patient_dob);
        this.testResultRoot = view.findViewById(R.id.wp_covid_status_card_test_result_root);
        this.testResultIcon = view.findViewById(R.id.wp_covid_status_card_test_result_icon);
        this.testResultStatusText = view.findViewById(R.id.wp_covid_status_card_test_result_status_text);
        this.testResultSubtext = view.findViewById(R.id.wp_covid_status_card_test_result_status_subtext);
        this.viewHistoryLink = view.findViewById(R.id.wp_covid_status_view_history_link);
        this.viewHistoryIcon = view.findViewById(R.id.wp_covid_status_view_history_link_image);
        this.viewHistoryText = view.findViewById(R.id.wp_covid_status_view_history_link_text);
        this.resourcesHeader = view.findViewById(R.id.wp_covid_status_resources_list_header);
        this.resourcesList = view.findViewById(R.id.wp_covid_status_resources_list);

        // Establish values for the day-breaky entry-point for the covid status, for the top area of the view.
        if (patientContext != null && patientContext.getPatient() != null) {
            // The photo is set only when both the context and its patient exist.
            patientPhoto.setPerson(patientContext.getPatient(), 64);
        }

        // The adapter is attached before any data arrives. Its item count then comes from
        // resources at layout time.
        this.resourcesList.setAdapter(resourcesAdapter);
        this.resourcesList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initial state
        if (loadingView != null) {
            // The screen starts as loading, with the content hidden, until updateUi decides
            // between error and content.
            loadingView.setVisibility(View.VISIBLE);
        }
        if (contentRoot != null) {
            contentRoot.setVisibility(View.GONE);
        }

        // We'll fire off the model task from here.
        // Get the view model and attach an observer to it to further complete those tasks.
        // This will ensure that the view model is retained if the point at which we become inactive during
        // rotation or other such process.
        viewModel = ViewModelProviders.of(getActivity()).get(CovidStatusViewModel.class);
        // The fragment is both the lifecycle owner and the observer. Updates therefore arrive only
        // while it is at least started, and observation ends when it is destroyed.
        viewModel.getCovidStatus(patientContext).observe(this, this);

        // Runs after the views are found, because applyTheme writes to them.
        applyTheme();
    }

    /**
     * Recolours the root background and the primary-coloured text and icons from the current
     * organization's theme. It changes nothing when the organization context, organization or
     * theme is missing.
     */
    private void applyTheme() {
        OrganizationContext currentOrg = ContextProvider.getInstance().getOrganizationContext();
        if (currentOrg != null && currentOrg.getOrganization() != null) {
            IPETheme theme = currentOrg.getOrganization().getTheme();
            if (theme != null) {
                int primaryColor = theme.getPrimaryColor();

                rootView.setBackgroundColor(theme.getBackgroundColor());

                patientName.setTextColor(primaryColor);
                viewHistoryText.setTextColor(primaryColor);
                viewHistoryIcon.setColorFilter(primaryColor);
                resourcesHeader.setTextColor(primaryColor);
            }
        }
    }

    /**
     * Called from onChanged and onStart. A null status shows the error view and hides the content;
     * a status hides the error view and shows the content.
     */
    private void updateUi() {
        // The loading view is hidden in both outcomes, error and content.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (covidStatus == null) {
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            if (contentRoot != null) {
                contentRoot.setVisibility(View.GONE);
            }
            return;
        }
        else {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            if (contentRoot != null) {
                contentRoot.setVisibility(View.VISIBLE);
            }
        }

        // Update the patient info UI
        patientName.setText(covidStatus.getPatientName());
        // The date of birth row is hidden without a date. Its content description uses a separate
        // accessibility string built from the same formatted date.
        if (covidStatus.getDateOfBirth() != null) {
            String dateOfBirth = DateUtil.formatDate(covidStatus.getDateOfBirth(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
            patientDob.setText(getString(R.string.wp_infection_control_dateofbirth_label, dateOfBirth));
            patientDob.setContentDescription(getString(R.string.wp_infection_control_dateofbirth_accessibility_label, dateOfBirth));
            patientDob.setVisibility(View.VISIBLE);
        }
        else {
            patientDob.setVisibility(View.GONE);
        }

        if (hasLabSecurity) {
            // Establish the text for the test result status
            showTestResult(covidStatus);
        }
        else {
            testResultRoot.setVisibility(View.GONE);
        }

        // Both lab security and canViewHistory are needed. A new listener is attached on every
        // render.
        if (hasLabSecurity && covidStatus.canViewHistory()) {
            // Update Click listener of the View History Link
            viewHistoryLink.setOnClickListener(new ViewHistoryClickListener(this));
            viewHistoryLink.setVisibility(View.VISIBLE);
        }
        else {
            viewHistoryLink.setVisibility(View.GONE);
        }

        // Notify the adapter of model state change and it will call bind on those views.
        this.resources = covidStatus.getResourceLinks();
        this.resourcesAdapter.notifyDataSetChanged();

        // The header is hidden when the status has no resource links, leaving the list empty under
        // no title.
        if (this.resources.isEmpty()) {
            this.resourcesHeader.setVisibility(View.GONE);
        }
        else {
            this.resourcesHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the result block from the status and from the first entry of its result list, which
     * the code treats as the recent result.
     */
    private void showTestResult(CovidStatus covidStatus) {
        CovidTestStatus testStatus = covidStatus.getTestStatus();
        boolean hasResults = covidStatus.getTestResults() != null && !covidStatus.getTestResults().isEmpty();

        // If there isn't a result recorded, empty values are used.
        CovidTestResult recentResult = hasResults ? covidStatus.getTestResults().get(0) : null;
        // With no results, the name and date become empty strings and the day count becomes 0. The
        // format strings below are still filled with these values.
        String recentResultName = hasResults ? recentResult.getTestName() : "";
        String recentResultDate = hasResults ? DateUtil.formatDate(recentResult.getResultDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR) : "";
        int daysAgo = hasResults ? DateUtil.getDaysAgo(recentResult.getResultDate()) : 0;
        // For example, a day count of -2 becomes 0, while 5 stays 5.
        daysAgo = (daysAgo < 0) ? 0 : daysAgo; // Day-count is never less than 0

        // The line name appears in the Pending, NotDetected and Detected subtexts.
        String lineName = covidStatus.getLineName();
        // The status text starts in the subtext's color; only Detected turns it red.
        testResultStatusText.setTextColor(testResultSubtext.getTextColors());
        // Each branch sets the status text, subtext and icon tint. Only Detected also overrides
        // the status text colour reset just above.
        switch (testStatus) {
            case Pending:
                testResultStatusText.setText(getString(R.string.wp_infection_control_covid_test_status_pending));
                // The Pending subtext takes three arguments: the test name, the line name and the
                // result date.
                testResultSubtext.setText(getString(R.string.wp_infection_control_covid_test_status_pending_subtext,
                        recentResultName,
                        lineName,
                        recentResultDate));
                testResultIcon.setColorFilter(Color.BLACK);
                break;

            case NotDetected:
                // The status and the days-ago line are joined with a newline in code.
                String firstLine = getResources().getString(R.string.wp_infection_control_covid_test_status_not_detected);
                // getQuantityString picks the plural form for the locale from daysAgo and also
                // inserts daysAgo as the format argument. In English, 1 selects the singular form
                // and 3 the plural form reading with 3.
                String secondLine = getResources().getQuantityString(R.plurals.wp_infection_control_covid_test_status_daysago, daysAgo, daysAgo);

                testResultStatusText.setText(TextUtils.join("\n", new String[] { firstLine, secondLine }));
                testResultSubtext.setText(getString(R.string.wp_infection_control_covid_test_status_not_detected_subtext,
                        lineName,
                        recentResultDate));
                testResultIcon.setColorFilter(Color.BLACK);
                break;

            case Detected:
                String detectedFirstLine = getResources().getString(R.string.wp_infection_control_covid_test_status_detected);
                // Shares the days-ago plural resource with NotDetected, so both statuses show the
                // same second line for the same count.
                String detectedSecondLine = getResources().getQuantityString(R.plurals.wp_infection_control_covid_test_status_daysago, daysAgo, daysAgo);

                testResultStatusText.setText(TextUtils.join("\n", new String[] { detectedFirstLine, detectedSecondLine }));
                testResultSubtext.setText(getString(R.string.wp_infection_control_covid_test_status_detected_subtext,
                        lineName,
                        recentResultDate));
                testResultIcon.setColorFilter(Color.RED);
                testResultStatusText.setTextColor(Color.RED);
                break;

            case Unknown:
            // The default branch also covers any status value not listed above, giving it the
            // Unknown texts.
            default:
                testResultStatusText.setText(getString(R.string.wp_infection_control_covid_test_status_unknown));
                testResultSubtext.setText(getString(R.string.wp_infection_control_covid_test_status_unknown_subtext));
                testResultIcon.setColorFilter(Color.BLACK);
                break;
        }
    }

    @Override
    public void onChanged(CovidStatus newStatus) {
        // The status is stored before updateUi runs, because updateUi reads the field. A null
        // status shows the error view.
        this.covidStatus = newStatus;
        this.updateUi();
    }

    /**
     * Caches the row layout, title text and icon, which are looked up once when the holder is
     * created and then reused by ResourceLinkAdapter on each bind.
     */
    public static class ResourceLinkViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView titleText;
        ImageView icon;

        public ResourceLinkViewHolder(LinearLayout v) {
            super(v);
            layout = v;
            titleText = v.findViewById(R.id.wp_covid_resource_link_textview);
            icon = v.findViewById(R.id.wp_covid_resource_link_icon);
        }
    }
}
