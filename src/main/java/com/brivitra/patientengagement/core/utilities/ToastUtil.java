/*
 * Thin wrappers over Toast.makeText; the caller still has to call show on the result. The success
 * and error variants build exactly the same plain toast as makeToast from a string resource ID.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts: plain, success and error.
 */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int textResource, int duration) {
        return Toast.makeText(context, textResource, duration);
    }

    public static Toast makeSuccessToast(Context context, int textResource, int duration) {
        return Toast.makeText(context, textResource, duration);
    }

    public static Toast makeErrorToast(Context context, int textResource, int duration) {
        return Toast.makeText(context, textResource, duration);
    }
}
