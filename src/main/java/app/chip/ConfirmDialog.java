/*
 * A two-button dialog about the camera permission: OK calls the listener's onOpenSettings, while
 * Cancel and a cancelled dialog both call onAlreadyRefused. The listener is found when the
 * fragment attaches, so the host must implement Listener before the dialog is shown.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import jp.co.jaldevik.my.R;

/**
 * Shown when the camera permission was refused for good: the user can open the app's settings to
 * allow it, or give up, which ends the capture.
 */
public class ConfirmDialog extends TwoButtonDialogFragment {
    public Listener listener;

    /** The host that opens the settings or ends the capture. */
    public interface Listener {
        void onOpenSettings();

        void onAlreadyRefused();
    }

    @Override
    public final String getDialogTag() {
        // The same fixed string appears in the attach error message.
        return "common.ui.camera.CameraPermissionSettingDialogFragment";
    }

    @Override
    public final void onOkClick() {
        listener.onOpenSettings();
    }

    @Override
    public final void onCancelClick() {
        listener.onAlreadyRefused();
    }

    @Override
    public final void onCancelled() {
        // Dismissing the dialog without pressing a button counts as the same refusal as Cancel.
        listener.onAlreadyRefused();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context the fragment attaches to is tried first.
        if (context instanceof Listener) {
            listener = (Listener) context;
            return;
        }
        // Falls back to the first fragment of the manager as the listener.
        FragmentManager manager = getFragmentManager();
        List<Fragment> fragments = manager != null ? manager.getFragments() : null;
        // Only the first fragment of the manager is tried; any later fragments are ignored, even
        // if they implement Listener.
        Fragment fragment = fragments != null ? fragments.get(0) : null;
        if (fragment instanceof Listener) {
            listener = (Listener) fragment;
            return;
        }
        // If no listener is found, attaching fails outright instead of leaving listener null for
        // the click handlers.
        throw new IllegalArgumentException("not implementation: common.ui.camera.CameraPermissionSettingDialogFragment");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set after super.onCreate, on fields that belong to the base dialog.
        titleResId = R.string.camera_permission_dialog_title;
        messageResId = R.string.camera_permission_setting_dialog_message;
        cancelTextResId = R.string.camera_permission_dialog_cancel_button_label;
        okTextResId = R.string.camera_permission_dialog_ok_button_label;
        iconResId = R.drawable.ic_information;
    }
}
