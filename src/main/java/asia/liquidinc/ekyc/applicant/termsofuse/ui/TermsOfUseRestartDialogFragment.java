/*
 * Shows a retry-or-cancel dialog for terms-of-use errors on top of TwoButtonDialogFragment. The
 * ErrorDialogType arrives by name in the arguments, and onCreate copies its title, message, button
 * and icon resources into the base fields before onCreateDialog builds the dialog. OK goes to the
 * listener's onRestartFromDialog; the cancel button and dismissing the dialog both go to
 * onCancelFromDialog.
 */
package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;


import app.chip.ErrorDialogType;
import app.chip.TwoButtonDialogFragment;
import jp.co.jaldevik.my.R;

/**
 * The restart dialog for terms of use
 */
public class TermsOfUseRestartDialogFragment extends TwoButtonDialogFragment {
    /**
     * Set in onAttach, which throws when no listener is found, so it is non-null afterwards.
     */
    public RestartDialogListener listener;
    /**
     * Stays null when the dialog has no arguments.
     */
    public ErrorDialogType dialogType;

    @Override
    public final void onOkClick() {
        listener.onRestartFromDialog();
    }

    @Override
    public final void onCancelClick() {
        listener.onCancelFromDialog();
    }

    @Override
    public final void onCancelled() {
        // Closing the dialog without a button counts the same as the cancel button.
        listener.onCancelFromDialog();
    }

    @Override
    public final String getDialogTag() {
        return "termsofuse.ui.TermsOfUseRestartDialogFragment";
    }

    // ================================================================================
    // Implements androidx.fragment.app.Fragment
    // ================================================================================

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context is tried first, then the fragment manager's first fragment.
        if (context instanceof RestartDialogListener) {
            listener = (RestartDialogListener) context;
        } else {
            FragmentManager fm = getFragmentManager();
            List<Fragment> fragments = null;
            if (fm != null) {
                fragments = fm.getFragments();
            }
            Fragment f = null;
            if (fragments != null) {
                // Only index 0 is checked; an empty fragment list makes get(0) throw
                // IndexOutOfBoundsException.
                f = fragments.get(0);
            }
            if (f instanceof RestartDialogListener) {
                listener = (RestartDialogListener) f;
            } else {
                throw new IllegalArgumentException("not implementation: termsofuse.ui.TermsOfUseRestartDialogFragment");
            }
        }
    }

    @Override
    public final void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // when "name" is absent.
            ErrorDialogType type = ErrorDialogType.valueOf(args.getString("name"));
            dialogType = type;
            titleResId = type.titleRes;
            messageResId = type.messageRes;
            okTextResId = type.positiveRes;
            iconResId = type.iconRes;
            cancelTextResId = type.negativeRes;
        }
    }

    @Override
    public final Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the type with ordinal 0 can be cancelled. Both the fragment flag and the Dialog
        // flag are set, so for any other type back and outside touches are ignored and a button
        // must be pressed.
        setCancelable(dialogType.ordinal() == 0);
        dialog.setCancelable(dialogType.ordinal() == 0);
        Button cancelButton = dialog.findViewById(R.id.liquid_two_button_dialog_cancel_button);
        // A cancelTextResId of 0 means the type has no negative text, so the cancel button is
        // hidden and only OK remains.
        cancelButton.setVisibility(cancelTextResId == 0 ? View.GONE : View.VISIBLE);
        return dialog;
    }

    // ================================================================================

    public interface RestartDialogListener {
        void onRestartFromDialog();
        void onCancelFromDialog();
    }
}
