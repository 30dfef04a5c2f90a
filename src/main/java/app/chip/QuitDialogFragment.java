/*
 * Two-button confirmation dialog configured by a QuitDialogType whose name arrives in the
 * arguments under "name". onAttach looks for a ConfirmDialogListener, first in the hosting context
 * and then in the first fragment of the fragment manager, and throws if it finds none. onCreate
 * copies the type's title, message, icon and button resources into the base dialog fields.
 * onCreateDialog makes the dialog cancelable only for the types with ordinal 0 or 1. OK reports
 * the type through onDialogAction, while both the cancel button and cancelling the dialog call
 * onConfirm.
 */
package app.chip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import jp.co.jaldevik.my.R;


public class QuitDialogFragment extends TwoButtonDialogFragment {
    public ConfirmDialogListener activity;
    public QuitDialogType state;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onDialogAction(QuitDialogType quitDialogType);
    }

    @Override
    public final void onAttach(Context context) {
        List<Fragment> list;
        super.onAttach(context);
        if (context instanceof ConfirmDialogListener) {
            this.activity = (ConfirmDialogListener) context;
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = null;
        if (fragmentManager != null) {
            list = fragmentManager.getFragments();
        } else {
            list = null;
        }
        if (list != null) {
            // Only the first fragment is checked; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            fragment = list.get(0);
        }
        if (fragment instanceof ConfirmDialogListener) {
            this.activity = (ConfirmDialogListener) fragment;
            return;
        }
        throw new IllegalArgumentException("not implementation: document.chip.common.ui.ChipConfirmDialogFragment");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // valueOf throws NullPointerException when "name" is absent and
            // IllegalArgumentException when it matches no QuitDialogType.
            this.state = QuitDialogType.valueOf(arguments.getString("name"));
            this.titleResId = this.state.titleRes;
            this.messageResId = this.state.messageRes;
            this.okTextResId = this.state.positiveRes;
            this.iconResId = this.state.iconRes;
            this.cancelTextResId = this.state.negativeRes;
        }
    }

    @Override
    public final String getDialogTag() {
        return "document.chip.common.ui.ChipConfirmDialogFragment";
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Requires arguments to have been present in onCreate; otherwise state is null and
        // ordinal() throws.
        int ordinal = this.state.ordinal();
        // Both the fragment and its dialog get the same flag, so every way of dismissing the
        // dialog follows one rule.
        setCancelable(ordinal == 0 || ordinal == 1);
        int ordinal1 = this.state.ordinal();
        dialog.setCancelable(ordinal1 == 0 || ordinal1 == 1);
        ((Button) dialog.findViewById(R.id.liquid_two_button_dialog_cancel_button)).setVisibility(this.cancelTextResId == 0 ? 8 : 0);
        return dialog;
    }

    @Override
    public final void onCancelled() {
        this.activity.onConfirm();
    }

    @Override
    public final void onOkClick() {
        this.activity.onDialogAction(this.state);
    }

    @Override
    public final void onCancelClick() {
        this.activity.onConfirm();
    }
}
