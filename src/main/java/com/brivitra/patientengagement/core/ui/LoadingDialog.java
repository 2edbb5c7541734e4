/*
 * Shows a single progress alert that the static helpers find again by a fixed fragment tag, so
 * callers can check or remove it without holding a reference. show packs the title, message and
 * cancel text into fragment arguments, and onCreateDialog reads them back from there. Because of
 * this, the fragment manager can rebuild the dialog from its arguments alone.
 */
package com.brivitra.patientengagement.core.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog that shows a request is loading, with a cancel button. While it shows, the screen still
 * waits for the answer; once the user cancels it, the screen drops the answer.
 */
public class LoadingDialog extends DialogFragment {

    private static final String TAG = "LoadingDialog";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCEL_TEXT = "cancelText";

    public static void show(boolean cancelable, String title, String message, String cancelText, FragmentManager fragmentManager) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_MESSAGE, message);
        arguments.putString(KEY_CANCEL_TEXT, cancelText);
        dialog.setArguments(arguments);
        dialog.setCancelable(cancelable);
        // showNow adds the fragment at once instead of queuing a transaction, so an isShowing call
        // made right after already finds it.
        dialog.showNow(fragmentManager, TAG);
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        // True only when the tagged fragment is a LoadingDialog and its dialog both exists and is
        // visible; a fragment whose dialog is not created yet reads as not showing.
        return dialog instanceof LoadingDialog && ((LoadingDialog) dialog).getDialog() != null && ((LoadingDialog) dialog).getDialog().isShowing();
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        // Dismissing while allowing state loss lets this run after the host has saved its state
        // without throwing.
        if (dialog instanceof LoadingDialog) {
            ((LoadingDialog) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(KEY_TITLE))
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setView(new ProgressBar(requireContext()))
                .setNegativeButton(requireArguments().getString(KEY_CANCEL_TEXT), null)
                .create();
    }
}
