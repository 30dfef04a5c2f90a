/*
 * Click handler that opens the forgotten-PIN dialog from the given chip identification fragment.
 * The dialog is shown with showIfAbsent, using the fragment manager that FragmentUtils supplies.
 */
package app.chip;

import android.view.View;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import java.util.Objects;

public final class ChipScreenClickListener implements View.OnClickListener {
    public final ChipIdentificationFragment host;

    public ChipScreenClickListener(ChipIdentificationFragment chipIdentificationFragment) {
        this.host = chipIdentificationFragment;
    }

    @Override
    public final void onClick(View view) {
        ChipIdentificationFragment chipIdentificationFragment = host;
        // A null host throws NullPointerException here, before any dialog work starts.
        Objects.requireNonNull(chipIdentificationFragment);
        FragmentUtils.runWithFragmentManager(chipIdentificationFragment, (activity, fragmentManager) -> new ChipPinForgotDialog().showIfAbsent(fragmentManager));
    }
}
