/*
 * Opens the residence-card input dialog with only the arguments newInstance sets. It hands the
 * fragment the residence-card input view, which the fragment holds as residenceCardView.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import app.chip.FragmentLauncher;

public final class ResidenceCardInputDataDialogLauncher   implements FragmentLauncher {

    public final ChipResidenceCardInputDataView inputDataView;

    public ResidenceCardInputDataDialogLauncher(ChipResidenceCardInputDataView inputDataView) {
        this.inputDataView = inputDataView;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {

        final InputAuthInfoDialogFragment fragment =
                InputAuthInfoDialogFragment.newInstance(ChipInputType.CHIP_INPUT_RESIDENCE_CARD);

        fragment.residenceCardView = inputDataView;
        fragment.showIfAbsent(fragmentManager);
    }
}
