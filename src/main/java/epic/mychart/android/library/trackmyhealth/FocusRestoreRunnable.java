package epic.mychart.android.library.trackmyhealth;

/**
 * When a field is entered again, puts the cursor back after its text.
 */
class FocusRestoreRunnable implements Runnable {
    final ValueFocusListener listener;

    FocusRestoreRunnable(ValueFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.editText.setSelection(listener.editText.length());
    }
}
