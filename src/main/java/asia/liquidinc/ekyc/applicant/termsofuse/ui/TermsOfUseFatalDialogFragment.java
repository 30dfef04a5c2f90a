/*
 * Fatal-error dialog for the terms flow. Its arguments name a FatalErrorType, and that type's
 * title and message resources, plus optional title and message texts, fill fields of
 * BaseDialogFragment. Confirming calls the Listener found when the fragment attached.
 */
package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.chip.BaseDialogFragment;
import app.chip.FatalErrorType;

public class TermsOfUseFatalDialogFragment extends BaseDialogFragment {
    public Listener listener;
    public FatalErrorType errorType;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final String getDialogTag() {
        return "termsofuse.ui.TermsOfUseFatalDialogFragment";
    }

    /**
     * Uses the host as Listener if it implements it, otherwise the first fragment in the fragment
     * manager. If neither implements it, attaching throws IllegalArgumentException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Listener) {
            listener = (Listener) context;
            return;
        }

        Fragment fragment = null;
        FragmentManager fragmentManager = getFragmentManager();
        List<Fragment> fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        if (fragments != null) {
            fragment = fragments.get(0);
        }

        if (fragment instanceof Listener) {
            listener = (Listener) fragment;
        } else {
            throw new IllegalArgumentException("not implementation: " + "termsofuse.ui.TermsOfUseFatalDialogFragment");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // "name" must hold a FatalErrorType constant name; Enum.valueOf throws on an unknown
            // or missing name. Without arguments, errorType and the texts stay unset.
            errorType = FatalErrorType.valueOf(arguments.getString("name"));
            titleText = arguments.getString("additional_data_title");
            messageText = arguments.getString("additional_data_message");
            FatalErrorType type = errorType;
            titleResId = type.titleResId;
            messageResId = type.messageResId;
        }
    }

    @Override
    public final void onConfirm() {
        listener.onConfirmed();
    }

    public interface Listener {
        void onConfirmed();
    }
}
