package epic.mychart.android.library.alerts.models;

/**
 * One of a patient's alerts (for example a new letter), with the number of the security point that
 * opening it needs.
 */
public class AlertModel {

    public static final String TYPE_NEW_LETTER = "NewLetter";

    private final String type;
    private final int securityPointId;

    public AlertModel(String type, int securityPointId) {
        this.type = type;
        this.securityPointId = securityPointId;
    }

    public String getType() {
        return type;
    }

    public int getSecurityPointId() {
        return securityPointId;
    }
}
