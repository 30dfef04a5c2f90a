/*
 * Builds a restart dialog entirely from a DocumentRestartDialogType. show() stores the type's name
 * in the arguments, and onCreate maps that name back to the constant and copies its title,
 * message, button labels and icon into the base dialog. onCreateDialog then sets cancelability and
 * hides the cancel button when it has no label. Clicks and cancellation go to a Listener found in
 * onAttach, taken from the host context first and otherwise from the first fragment of the
 * fragment manager.
 */
package app.chip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;
import jp.co.jaldevik.my.R;


/**
 * Two-button dialog: OK (labelled retry) retries; the cancel button and cancel-by-dismiss close.
 */
public class DocumentRestartDialogFragment extends TwoButtonDialogFragment {
    /**
     * Set in onAttach. Every click and cancel handler dereferences it, so it must be set before
     * any of them runs.
     */
    public Listener listener;
    /**
     * Stays null until onCreate finds arguments. onCreateDialog requires it to be non-null.
     */
    public DocumentRestartDialogType errorType;

    /** Shows the restart dialog for the error, unless one is already shown. */
    public static void show(androidx.fragment.app.FragmentManager fragmentManager, DocumentRestartDialogType type) {
        DocumentRestartDialogFragment dialog = new DocumentRestartDialogFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // The type is stored by its constant name, and onCreate reads it back with valueOf.
        arguments.putString("name", type.name());
        dialog.setArguments(arguments);
        dialog.showIfAbsent(fragmentManager);
    }

    public interface Listener {
        void onClose();

        void onRetry();
    }

    @Override
    public final void onOkClick() {
        this.listener.onRetry();
    }

    @Override
    public final void onCancelled() {
        this.listener.onClose();
    }

    @Override
    public final void onCancelClick() {
        this.listener.onClose();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host context that implements Listener takes precedence over any fragment.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        List<Fragment> fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        // Only the fragment at index 0 is checked, so the listener must be the first fragment in
        // the manager. An empty list throws from get(0).
        Fragment fragment = fragments != null ? fragments.get(0) : null;
        if (!(fragment instanceof Listener)) {
            // Also reached when there is no fragment manager, because the fragment is then null.
            throw new IllegalArgumentException("not implementation: document.common.ui.DocumentRestartDialogFragment");
        }
        this.listener = (Listener) fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "name" argument must match a DocumentRestartDialogType constant; null or unknown names
            // throw.
            this.errorType = DocumentRestartDialogType.valueOf(arguments.getString("name"));
            this.titleResId = this.errorType.titleResId;
            this.messageResId = this.errorType.messageResId;
            this.okTextResId = this.errorType.positiveLabelResId;
            this.cancelTextResId = this.errorType.negativeLabelResId;
            this.iconResId = this.errorType.iconResId;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Objects.requireNonNull(this.errorType);
        // Only NETWORK_ERROR_INIT can be cancelled by back press or an outside touch; every other
        // type forces a button choice. The fragment and the Dialog are both set so that they
        // agree.
        setCancelable(this.errorType == DocumentRestartDialogType.NETWORK_ERROR_INIT);
        Objects.requireNonNull(this.errorType);
        onCreateDialog.setCancelable(this.errorType == DocumentRestartDialogType.NETWORK_ERROR_INIT);
        ((Button) onCreateDialog.findViewById(R.id.liquid_two_button_dialog_cancel_button)).setVisibility(this.cancelTextResId == 0 ? 8 : 0);
        return onCreateDialog;
    }

    @Override
    public final String getDialogTag() {
        return "document.common.ui.DocumentRestartDialogFragment";
    }
}
