/*
 * Opens the fatal error dialog for a stored ErrorKind: launch builds the dialog with
 * ChipFatalDialogFragment.newInstance and calls showIfAbsent with the fragment manager it is
 * given.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipFatalDialogFragment;
import app.chip.ErrorKind;
import app.chip.FragmentLauncher;

public final class ErrorDialogAction implements FragmentLauncher {
    public final ErrorKind errorKind;

    public ErrorDialogAction(ErrorKind errorKind) {
        this.errorKind = errorKind;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        ChipFatalDialogFragment.newInstance(this.errorKind).showIfAbsent(fragmentManager);
    }
}
