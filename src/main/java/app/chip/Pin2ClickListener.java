/*
 * Opens the PIN 2 dialog of the driver's license input view when its row is tapped, prefilled with
 * the text that row's field holds right now.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinView;

/**
 * A tap on the row of PIN 2 of the driver's license opens its input dialog with the PIN entered so far.
 */
public final class Pin2ClickListener implements View.OnClickListener {
    public final ChipDriverLicenseInputPinView pinView;

    public Pin2ClickListener(ChipDriverLicenseInputPinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onClick(View view) {
        // The input type constant picks which PIN slot the dialog edits; the text is read at tap
        // time, so the dialog always starts from the latest entry.
        ChipDriverLicenseInputPinView.launchPinDialog(pinView, ChipInputType.CHIP_INPUT_DRIVER_LICENSE_PIN2,
                pinView.pin2View.getInputFieldText());
    }
}
