/*
 * Performs one of two dialog actions on a FaceVerificationFragment, chosen by the kind fixed at
 * construction. Kind 0 dismisses and clears the fragment's confirm dialog, and any other kind
 * shows its progress dialog.
 */
package app.chip;

import android.app.Activity;

public final class DialogController implements FragmentLauncher {
    public final int kind;
    public final FaceVerificationFragment owner;

    public DialogController(FaceVerificationFragment faceVerificationFragment, int i) {
        this.kind = i;
        this.owner = faceVerificationFragment;
    }

    @Override
    public final void launch(Activity activity, androidx.fragment.app.FragmentManager manager) {
        switch (this.kind) {
            case 0:
                ConfirmDialog confirmDialog = this.owner.confirmDialog;
                if (confirmDialog != null) {
                    // The dialog is dismissed only while it is attached to a fragment manager, but
                    // the field is cleared either way, so a repeat call finds null and does
                    // nothing.
                    if (confirmDialog.getFragmentManager() != null) {
                        confirmDialog.dismiss();
                    }
                    this.owner.confirmDialog = null;
                }
                break;
            default:
                ProgressDialogFragment progressDialogFragment = this.owner.progressDialog;
                // This stops the same progress dialog from being shown a second time while it is
                // already added.
                if (!progressDialogFragment.isAdded()) {
                    progressDialogFragment.show(manager, "common.ui.ProgressDialogFragment");
                }
                break;
        }
    }
}
