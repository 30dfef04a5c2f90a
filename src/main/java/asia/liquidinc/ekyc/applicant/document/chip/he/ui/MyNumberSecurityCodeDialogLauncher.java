/*
 * Opens the security-code input dialog, passing the code currently held by the My Number input
 * view under "security_code". It gives the fragment that view before showing it.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import app.chip.FragmentLauncher;

public final class MyNumberSecurityCodeDialogLauncher   implements FragmentLauncher {

    public final ChipMyNumberInputDataView inputDataView;

    public MyNumberSecurityCodeDialogLauncher(ChipMyNumberInputDataView chipMyNumberInputDataView) {
        this.inputDataView = chipMyNumberInputDataView;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        final String securityCode = this.inputDataView.getMyNumberSecurityCode();
        final InputAuthInfoDialogFragment fragment =
                InputAuthInfoDialogFragment.newInstance(ChipInputType.CHIP_INPUT_SECURITY_CODE);

        Bundle args = fragment.requireArguments();
        // Bundle.putString accepts null, so the key is written even when the input view holds no
        // code.
        args.putString("security_code", securityCode);
        fragment.setArguments(args);

        fragment.dataView = this.inputDataView;
        fragment.showIfAbsent(fragmentManager);
    }
}
