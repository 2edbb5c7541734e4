/*
 * Fetches the COVID status from the GetCovidStatus web service and exposes it as LiveData. The
 * first getCovidStatus call creates the holder and starts the request. The response callback, the
 * error callback or an IOException from starting the task then sets the value. Later calls return
 * the same holder without a new request.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;

import java.io.IOException;

/**
 * Holds the patient's COVID status for the screens of one activity. The status is fetched once,
 * on the first call; a failed fetch posts null.
 */
public class CovidStatusViewModel extends ViewModel {

    private MutableLiveData<CovidStatus> covidStatus;

    public LiveData<CovidStatus> getCovidStatus(PatientContext patientContext) {
        // The patient context matters only on the first call; a later call with another patient
        // still gets the first patient's status.
        if (covidStatus == null) {
            covidStatus = new MutableLiveData<>();
            loadCovidStatus(patientContext);
        }
        return covidStatus;
    }

    private void loadCovidStatus(PatientContext patientContext) {
        // The processor parses the JSON reply into a CovidStatus using the session's current
        // context.
        final MyChartJsonResponseProcessor<CovidStatus> processor = new MyChartJsonResponseProcessor<>(CovidStatus.class, ContextProvider.getInstance().getCurrentContext());
        WebServiceTask<CovidStatus> task = new WebServiceTask<>(new ResponseCallback<CovidStatus>() {
            @Override
            public void onResponse(CovidStatus status) {
                covidStatus.setValue(status);
            }

            @Override
            public void onError(ServiceError error) {
                covidStatus.setValue(null);
            }
        }, processor);
        try {
            // The patient index goes into the query string, so index 3 gives
            // api/infectioncontrol/GetCovidStatus?PatientIndex=3.
            task.get("api/infectioncontrol/GetCovidStatus?PatientIndex=" + patientContext.getPatient().getIndex());
        } catch (IOException e) {
            // Observers cannot tell an IOException from a service error, because both leave the
            // value null.
            covidStatus.setValue(null);
        }
    }
}
