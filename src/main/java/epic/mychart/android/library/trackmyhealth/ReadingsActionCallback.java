package epic.mychart.android.library.trackmyhealth;

/**
 * The user's answer to a prompt about readings.
 */
interface ReadingsActionCallback {
    void onConfirm();

    void onCancel();
}
