/*
 * On click, opens the residence card input view's dialog by passing the view stored at
 * construction to the static launchDialog, not the clicked view.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipResidenceCardInputDataView;

public final class ResidenceCardClickListener implements View.OnClickListener {
    public final ChipResidenceCardInputDataView view;

    public ResidenceCardClickListener(ChipResidenceCardInputDataView residenceCardInputView) {
        this.view = residenceCardInputView;
    }

    @Override
    public final void onClick(View view) {
        ChipResidenceCardInputDataView.launchDialog(this.view);
    }
}
