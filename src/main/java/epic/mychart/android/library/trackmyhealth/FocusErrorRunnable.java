package epic.mychart.android.library.trackmyhealth;

/**
 * After a rejected value, takes the user back to its field with the text selected to correct it.
 */
class FocusErrorRunnable implements Runnable {
    final ValueFocusListener listener;

    FocusErrorRunnable(ValueFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.editText.requestFocus();
        listener.editText.selectAll();
    }
}
