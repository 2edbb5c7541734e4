package epic.mychart.android.library.location.interfaces;

import com.brivitra.patientengagement.core.component.IComponentHost;

/**
 * The screen that hosts the arrival notification setup and acts on the user's choice.
 */
public interface ArrivalSetupHost extends IComponentHost {

    void onArrivalNotificationChoice(boolean notificationAccepted);
}
