/*
 * Shows a fatal face-check error dialog whose title and message resources come from a
 * FaceFatalErrorType chosen by name in the fragment arguments, with optional extra title and
 * message text. onAttach must first find a Listener, either the hosting context or the first
 * fragment in the fragment manager, so that a confirm press can be forwarded to it.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Error dialog whose text comes from a FaceFatalErrorType named in the arguments, plus optional extra
 * title and message.
 */
public class FaceFatalDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_CODE = 0;
    public FaceFatalErrorType errorType;
    public Listener listener;

    public interface Listener {
        void onConfirm();
    }

    @Override
    public final void onConfirm() {
        // After a successful onAttach the listener is set, because onAttach throws when no
        // Listener is found.
        this.listener.onConfirm();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context is checked before any fragment, so an activity that implements Listener
        // wins.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = null;
        List fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        if (fragments != null) {
            // Only the first fragment in the manager's list is checked, not this dialog's parent.
            fragment = (Fragment) fragments.get(0);
        }
        if (fragment instanceof Listener) {
            this.listener = (Listener) fragment;
            return;
        }
        throw new IllegalArgumentException("not implementation: face.ui.FaceFatalDialogFragment");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Enum.valueOf throws when "name" is missing or names no constant, so the arguments
            // must carry a valid FaceFatalErrorType name.
            this.errorType = FaceFatalErrorType.valueOf(arguments.getString("name"));
            this.titleText = arguments.getString("additional_data_title");
            this.messageText = arguments.getString("additional_data_message");
            FaceFatalErrorType type = this.errorType;
            // The resource ids always come from the enum, while the extra title and message may be
            // null when those keys are absent.
            this.titleResId = type.titleRes;
            this.messageResId = type.messageRes;
        }
    }

    @Override
    public final String getDialogTag() {
        return "face.ui.FaceFatalDialogFragment";
    }
}
