/*
 * Opens the chip restart dialog for a stored ChipErrorType. launch creates a
 * ChipRestartDialogFragment, sets its arguments to hold the type's enum name under "name", and
 * passes the given fragment manager to its showIfAbsent.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipErrorType;
import app.chip.ChipRestartDialogFragment;
import app.chip.FragmentLauncher;

public final class DocumentNameDialogAction implements FragmentLauncher {
    public final ChipErrorType errorType;

    public DocumentNameDialogAction(ChipErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        ChipErrorType currentPhase = this.errorType;
        ChipRestartDialogFragment dialogFragment = new ChipRestartDialogFragment();
        Bundle bundle = new Bundle();
        // Only the constant's name goes into the arguments, so renaming a ChipErrorType constant
        // changes what the dialog receives.
        String phaseName = currentPhase.name();
        bundle.putString("name", phaseName);
        dialogFragment.setArguments(bundle);
        dialogFragment.showIfAbsent(fragmentManager);
    }
}
