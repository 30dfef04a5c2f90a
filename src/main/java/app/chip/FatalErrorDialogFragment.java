/*
 * Shows a one-button error dialog whose texts come from the fragment arguments, and on confirm
 * hands control to a host listener found at attach time. onAttach has to find the listener before
 * onConfirm can run, and onCreate reads the arguments, so the name given there must be a
 * FatalErrorType constant.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Error dialog of the document capture: the texts of the {@link FatalErrorType} named in the
 * arguments ("name"), optionally replaced by "additional_data_title" / "additional_data_message".
 * Its one button ends the capture through {@link FatalDialogListener#onDismiss()}.
 */
public class FatalErrorDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_CODE = 0;
    public FatalErrorType errorType;
    public FatalDialogListener listener;

    /** The host that ends the capture when the error is acknowledged. */
    public interface FatalDialogListener {
        void onDismiss();
    }

    @Override
    public final void onConfirm() {
        listener.onDismiss();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity takes precedence; otherwise the first fragment of the manager.
        if (context instanceof FatalDialogListener) {
            listener = (FatalDialogListener) context;
            return;
        }
        // Without a listener Activity, the first fragment of the manager is tried; the manager
        // must hold at least one fragment here, since get(0) is called on its list.
        FragmentManager fragmentManager = getFragmentManager();
        List<Fragment> fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        Fragment fragment = fragments != null ? fragments.get(0) : null;
        if (fragment instanceof FatalDialogListener) {
            listener = (FatalDialogListener) fragment;
            return;
        }
        // Attaching to a host that is neither kind fails at once rather than later on confirm.
        throw new IllegalArgumentException("not implementation: document.common.ui.FatalErrorDialogFragment");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // when the name is missing.
            errorType = FatalErrorType.valueOf(arguments.getString("name"));
            titleText = arguments.getString("additional_data_title");
            messageText = arguments.getString("additional_data_message");
            // The resource ids always come from the type; the extra title and message are read
            // alongside them and are null when absent.
            titleResId = errorType.titleResId;
            messageResId = errorType.messageResId;
        }
    }

    @Override
    public final String getDialogTag() {
        return "document.common.ui.FatalErrorDialogFragment";
    }
}
