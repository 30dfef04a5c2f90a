/*
 * Opens the expiry dialog of the wrapped ChipMyNumberInputDataView through its static
 * launchExpireDialog; the clicked view itself is not used.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberInputDataView;

public final class MyNumberClickListener implements View.OnClickListener {
    public final ChipMyNumberInputDataView view;

    public MyNumberClickListener(ChipMyNumberInputDataView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ChipMyNumberInputDataView.launchExpireDialog(this.view);
    }
}
