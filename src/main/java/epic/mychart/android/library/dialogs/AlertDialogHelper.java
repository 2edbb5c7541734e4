package epic.mychart.android.library.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;

/**
 * The app's alert dialogs.
 */
public class AlertDialogHelper {

    /**
     * Shows a message with an OK button; a null title shows none.
     */
    public static AlertDialog showAlert(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.wp_generic_ok, null)
                .show();
    }
}
