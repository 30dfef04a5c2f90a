/*
 * Runs one of two dialog actions for the owner fragment, chosen by kind. With 0, it shows the
 * owner's progress dialog unless that dialog is already added. With any other value, it dismisses
 * the owner's confirm dialog if there is one and clears the owner's reference to it.
 */
package app.chip;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public final class ProgressDialogDismisser implements FragmentLauncher {

    public final DocumentVerificationFragment2 owner;
    public final int kind;

    public ProgressDialogDismisser(DocumentVerificationFragment2 owner, int kind) {

        this.kind = kind;
        // Both branches store the same owner, so kind only selects the action in launch.
        if (kind != 1) {

            this.owner = owner;

            return;
        }

        this.owner = owner;

    }

    @Override
    public final void launch(Activity activity, FragmentManager manager) {

        int kind = this.kind;

        switch (kind) {

            case 0:
                ProgressDialogFragment progressDialog = this.owner.progressDialog;
                // Skips the show when the dialog is already added, since FragmentManager throws
                // IllegalStateException when the same fragment is added twice.
                if (!progressDialog.isAdded()) {
                    progressDialog.show(manager, "common.ui.ProgressDialogFragment");
                }

                return;
            default:
                ConfirmDialog confirmDialog = this.owner.confirmDialog;
                if (confirmDialog != null) {
                    // Dismisses only while the dialog still has a fragment manager. The owner's
                    // reference is cleared either way, so a later call does nothing.
                    if (confirmDialog.getFragmentManager() != null) {
                        confirmDialog.dismiss();
                    }

                    this.owner.confirmDialog = null;
                }

                return;
        }
    }
}
