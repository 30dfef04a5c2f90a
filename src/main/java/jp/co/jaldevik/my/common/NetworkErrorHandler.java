/*
 * Shows fixed-text alert dialogs for communication failures and for service maintenance, once
 * StringUtils.canShowDialog approves the activity. Neither dialog can be cancelled, so the member
 * has to press OK. The several public names are aliases for these two dialogs.
 */
package jp.co.jaldevik.my.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import jp.co.jaldevik.my.R;

/**
 * Shows the dialog for a request that failed to reach the server.
 */
public class NetworkErrorHandler {

    private NetworkErrorHandler() {
    }

    /** The communication error dialog; OK runs the listener when one is given. */
    public static void handle(Activity activity, DialogInterface.OnClickListener listener) {
        // When the check fails no dialog appears, so the listener is never called.
        if (!StringUtils.canShowDialog(activity)) {
            return;
        }
        // With a null listener, OK only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_error_title)
                .setMessage(R.string.network_error_message)
                .setPositiveButton(R.string.ok, listener)
                .setCancelable(false)
                .show();
    }

    public static void handle(Activity activity) {
        handle(activity, null);
    }

    public static void show(Activity activity) {
        handle(activity, null);
    }

    public static void handleNetworkError(Activity activity) {
        handle(activity, null);
    }

    /** The dialog for a service that is not available now. */
    public static void showServiceUnavailable(Activity activity) {
        // Uses the same guard as handle, so nothing appears for an activity that fails the check.
        if (!StringUtils.canShowDialog(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error_maintenance)
                .setMessage(R.string.not_use_myj_app_maintenance)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show();
    }

    public static void handleServiceError(Activity activity) {
        showServiceUnavailable(activity);
    }
}
