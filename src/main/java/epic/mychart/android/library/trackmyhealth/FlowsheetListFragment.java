package epic.mychart.android.library.trackmyhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.googlefit.GoogleFitConnection;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitWebService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Track My Health: the patient's flowsheets, those taking readings first, then the read-only ones.
 * A patient with one editable flowsheet and nothing else goes straight to it. Once the flowsheets
 * are in, the patient's Google Fit info decides whether to ask to relink Google Fit or to sync new
 * rows.
 */
public class FlowsheetListFragment extends Fragment {

    /**
     * The screen that opens a flowsheet.
     */
    public interface Listener {
        /**
         * Opens the flowsheet's readings; with shouldSync the user has asked to link Google Fit
         * again. The other arguments are Google Fit state for a flowsheet screen that syncs rows
         * itself; this app's readings entry does not, so the list passes null for them.
         */
        void openFlowsheet(Flowsheet flowsheet, GoogleFitInfo googleFitInfo, GoogleFitConnection googleFitConnection,
                           Map<Integer, String> titleMap, ReadingsActionCallback syncCallback, boolean shouldSync);
    }

    final List<Flowsheet> editableFlowsheets = new ArrayList<>();
    final List<Flowsheet> readOnlyFlowsheets = new ArrayList<>();
    final GoogleFitConnection googleFitConnection = new GoogleFitConnection();
    Listener listener;
    RecyclerView recyclerView;
    View loadingView;
    TextView emptyTextView;
    GoogleFitInfo googleFitInfo;
    boolean shouldSync;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = context instanceof Listener ? (Listener) context : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_flowsheet_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.wp_flowsheet_list);
        loadingView = view.findViewById(R.id.wp_flowsheet_list_loading);
        emptyTextView = view.findViewById(R.id.wp_flowsheet_list_empty);
        FlowsheetLoader.loadFlowsheets(new FlowsheetLoadListener(this));
        return view;
    }

    /**
     * The list: a button to add readings when there is an editable flowsheet, then the editable
     * flowsheets, which open on a tap, then the read-only ones.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        final List<Flowsheet> flowsheets = new ArrayList<>(editableFlowsheets);
        flowsheets.addAll(readOnlyFlowsheets);
        final int buttons = editableFlowsheets.isEmpty() ? 0 : 1;
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return buttons + flowsheets.size();
            }

            @Override
            public int getItemViewType(int position) {
                return position < buttons ? 1 : 0;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view;
                if (viewType == 1) {
                    Button button = new Button(parent.getContext());
                    button.setText(R.string.wp_flowsheet_add_readings);
                    button.setOnClickListener(new ReadingsButtonClickListener(FlowsheetListFragment.this));
                    view = button;
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (position < buttons) {
                    return;
                }
                Flowsheet flowsheet = flowsheets.get(position - buttons);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(flowsheet.getName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                        flowsheet.isEditable() ? R.string.wp_flowsheet_editable : R.string.wp_flowsheet_read_only);
                holder.itemView.setOnClickListener(flowsheet.isEditable() && listener != null
                        ? v -> listener.openFlowsheet(flowsheet, null, null, null, null, shouldSync) : null);
            }
        };
    }

    /**
     * The flowsheets are in: the patient's Google Fit info comes next. When the list was skipped
     * for the one editable flowsheet, a disabled or failed lookup opens that flowsheet.
     */
    void finishLoading(boolean redirected) {
        GoogleFitWebService.getInfo(new GoogleFitInfoCallback(this, redirected));
    }

    /**
     * The load failed: says so, and closes the screen with the message when finish is set.
     */
    void onWebServiceTaskFailed(ServiceError error, boolean finish) {
        AlertDialog alert = AlertDialogHelper.showAlert(getContext(), null, getString(R.string.wp_generic_servererror));
        if (finish) {
            alert.setOnDismissListener(dialog -> requireActivity().finish());
        }
    }

    boolean isGoogleFitSupported() {
        return googleFitConnection.isAvailable();
    }

    /**
     * Google Fit is checked: opens the one editable flowsheet when the list was skipped, otherwise
     * shows the list and offers the Google Fit rows that can newly sync.
     */
    void continueGoogleFitSetup(boolean redirected) {
        if (redirected) {
            listener.openFlowsheet(editableFlowsheets.get(0), null, null, null, null, shouldSync);
            return;
        }
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        FlowsheetUtils.showSyncPrompt(getContext(), googleFitConnection, googleFitInfo, getRowTitles(), new SyncDecisionCallback(this));
    }

    /**
     * The names of the editable flowsheets' rows by row id.
     */
    private Map<Integer, String> getRowTitles() {
        Map<Integer, String> titles = new HashMap<>();
        for (Flowsheet flowsheet : editableFlowsheets) {
            for (FlowsheetRow row : flowsheet.getRows()) {
                titles.put(FlowsheetUtils.parseIntOrDefault(row.getId()), row.getName());
            }
        }
        return titles;
    }

    /**
     * Opens the readings of the first editable flowsheet; sync asks to link Google Fit again.
     */
    void openReadings(boolean sync) {
        listener.openFlowsheet(editableFlowsheets.get(0), null, null, null, null, sync);
    }

    /**
     * Back from the readings of the one editable flowsheet that replaced the list: Track My
     * Health closes too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345 && recyclerView.getAdapter() == null) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }
}
