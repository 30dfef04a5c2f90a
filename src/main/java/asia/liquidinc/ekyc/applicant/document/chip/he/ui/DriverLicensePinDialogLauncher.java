/*
 * Opens InputAuthInfoDialogFragment for the given input type, adding the stored PIN to the
 * fragment's arguments under "driver_license_pin". It hands the fragment the PIN view before
 * showing it through showIfAbsent.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import app.chip.FragmentLauncher;

public final class DriverLicensePinDialogLauncher  implements FragmentLauncher {

    public final ChipInputType inputType;
    public final String pin;
    public final ChipDriverLicenseInputPinView pinView;

    public DriverLicensePinDialogLauncher(
            ChipDriverLicenseInputPinView inputPinView, ChipInputType inputType, String pin) {
        this.pinView = inputPinView;
        this.inputType = inputType;
        this.pin = pin;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        final InputAuthInfoDialogFragment fragment =
                InputAuthInfoDialogFragment.newInstance(this.inputType);

        // requireArguments throws IllegalStateException if no bundle is set, so this relies on
        // newInstance having created one.
        Bundle bundle = fragment.requireArguments();

        bundle.putString("driver_license_pin", this.pin);
        fragment.setArguments(bundle);

        fragment.pinView = pinView;
        fragment.showIfAbsent(fragmentManager);
    }
}
