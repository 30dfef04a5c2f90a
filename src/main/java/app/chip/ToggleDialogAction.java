/*
 * Shows a ConfirmDialog or dismisses it, depending on mode. Both modes keep the dialog in the
 * owner's captureHandler, so a show in mode 0 and a dismiss in any other mode pair up. Mode 0 does
 * nothing while the held dialog is still added.
 */
package app.chip;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ToggleDialogAction implements FragmentLauncher {
  public final int mode;
  public final DocumentVerificationFragment owner;

  public ToggleDialogAction(DocumentVerificationFragment owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void launch(Activity activity, FragmentManager fragmentManager) {
    switch (this.mode) {
      case 0: {
        // show the dialog unless it is already on screen
        Fragment fragment = this.owner.captureHandler;
        if (fragment != null && fragment.isAdded()) {
          return;
        }

        ConfirmDialog dialog = new ConfirmDialog();

        dialog.showDialog(fragmentManager);
        this.owner.captureHandler = dialog;
        return;
      }
      default: {
        // dismiss the dialog if one is held
        ConfirmDialog dialog = this.owner.captureHandler;
        if (dialog != null) {
          // A null fragment manager means the dialog is no longer attached, so it is not dismissed
          // but the reference is still cleared.
          if (dialog.getFragmentManager() != null) {
            dialog.dismissInternal(false, false);
          }
          // Clearing the reference makes the next mode 0 call create a new dialog.
          this.owner.captureHandler = null;
        }
        return;
      }
    }
  }
}
