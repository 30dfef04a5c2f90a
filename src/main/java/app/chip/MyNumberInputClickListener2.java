/*
 * Click listener that ignores the clicked view and opens the birthday dialog for the stored
 * my-number input view through a static call.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberInputDataView;

public final class MyNumberInputClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ChipMyNumberInputDataView.launchBirthdayDialog(this.view);
    }

    public final ChipMyNumberInputDataView view;

    public MyNumberInputClickListener2(ChipMyNumberInputDataView view) {
        this.view = view;
    }
}
