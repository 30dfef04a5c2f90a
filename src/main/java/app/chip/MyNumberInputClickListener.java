/*
 * Click listener that ignores the clicked view and hands its stored input view to
 * ChipMyNumberInputDataView.launchSecurityCodeDialog.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberInputDataView;

public final class MyNumberInputClickListener implements View.OnClickListener {
    public final ChipMyNumberInputDataView inputView;

    public MyNumberInputClickListener(ChipMyNumberInputDataView chipMyNumberInputDataView) {
        this.inputView = chipMyNumberInputDataView;
    }

    @Override
    public final void onClick(View view) {
        ChipMyNumberInputDataView.launchSecurityCodeDialog(this.inputView);
    }
}
