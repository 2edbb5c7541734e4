package epic.mychart.android.library.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;

/**
 * The app's alert dialogs.
 */
public class AlertDialogHelper {

    /**
     * Told when a dialog closes, however it closes, and when its negative button is pressed.
     */
    public interface DismissCallback {
        void onDismiss(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog, int which);
    }

    /**
     * A DismissCallback that is also told of the positive button.
     */
    public interface ButtonCallback extends DismissCallback {
        void onPositiveClick(DialogInterface dialog, int which);
    }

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

    /**
     * showDialog with the texts as resources; a title of 0 shows none.
     */
    public static AlertDialog showResourceDialog(Context context, int titleResource, int messageResource, int positiveResource, int negativeResource, ButtonCallback callback) {
        return showDialog(context, titleResource == 0 ? null : context.getString(titleResource), context.getString(messageResource),
                context.getString(positiveResource), context.getString(negativeResource), callback);
    }

    /**
     * Shows a message with a negative button and, unless its text is null, a positive one. The
     * callback hears of the negative button and of every dismissal, and of the positive button
     * when it is a ButtonCallback.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String positiveText, String negativeText, DismissCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, callback::onNegativeClick)
                .setOnDismissListener(callback::onDismiss);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, callback instanceof ButtonCallback ? ((ButtonCallback) callback)::onPositiveClick : null);
        }
        return builder.show();
    }
}
