/*
 * Shows the camera-permission prompt as a two-button dialog and passes the user's choice to a
 * Listener. onAttach resolves that listener from the host context or, failing that, from the first
 * fragment in the fragment manager, and throws if neither implements Listener. onCreate fills the
 * inherited title, message, button-label and icon resource fields. The button callbacks call the
 * listener, so they rely on onAttach having run first.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import jp.co.jaldevik.my.R;


public class CameraPermissionDialogFragment extends TwoButtonDialogFragment {
    /**
     * Null until onAttach assigns it.
     */
    public Listener listener;

    @Override
    public final String getDialogTag() {
        return "common.ui.camera.CameraPermissionDialogFragment";
    }

    @Override
    public final void onOkClick() {
        listener.onDecline();
    }

    @Override
    public final void onCancelClick() {
        listener.onAccept();
    }

    /**
     * Dismissing the dialog without pressing a button leaves the listener uncalled.
     */
    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            // Falls back to the first fragment of the manager as the listener.
            final FragmentManager manager = getFragmentManager();
            final List<Fragment> fragments = manager != null ? manager.getFragments() : null;
            // An empty list makes get(0) throw IndexOutOfBoundsException instead of reaching the
            // IllegalArgumentException below.
            Fragment fragment = fragments != null ? fragments.get(0) : null;
            if (fragment instanceof Listener) {
                listener = (Listener) fragment;
            } else {
                throw new IllegalArgumentException("not implementation: common.ui.camera.CameraPermissionDialogFragment");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleResId = R.string.camera_permission_dialog_title;
        messageResId = R.string.camera_permission_dialog_message;
        cancelTextResId = R.string.camera_permission_dialog_cancel_button_label;
        okTextResId = R.string.camera_permission_dialog_ok_button_label;
        iconResId = R.drawable.ic_information;
    }

    public interface Listener {
        void onAccept();

        void onDecline();
    }
}
