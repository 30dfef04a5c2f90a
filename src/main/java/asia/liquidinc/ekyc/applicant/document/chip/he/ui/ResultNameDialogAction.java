/*
 * Opens the NFC error dialog for a stored CardErrorType. launch creates a
 * ChipNfcErrorDialogFragment, sets its arguments to hold the type's enum name under "name", and
 * passes the given fragment manager to its showIfAbsent.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.chip.CardErrorType;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.FragmentLauncher;

public final class ResultNameDialogAction implements FragmentLauncher {
    public final CardErrorType errorType;

    public ResultNameDialogAction(CardErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        CardErrorType errorType2 = this.errorType;
        ChipNfcErrorDialogFragment dialogFragment = new ChipNfcErrorDialogFragment();
        Bundle bundle = new Bundle();
        // Only the constant's name travels in the arguments, under the same "name" key that
        // DocumentNameDialogAction uses.
        String errorName = errorType2.name();
        bundle.putString("name", errorName);
        dialogFragment.setArguments(bundle);
        dialogFragment.showIfAbsent(fragmentManager);
    }
}
