/*
 * Opens the expiry-date input dialog, passing the expiry year currently held by the My Number
 * input view under "expire_year". It gives the fragment that view before showing it.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import app.chip.FragmentLauncher;

public final class MyNumberExpireDialogLauncher   implements FragmentLauncher {

    public final ChipMyNumberInputDataView inputDataView;

    public MyNumberExpireDialogLauncher(ChipMyNumberInputDataView chipMyNumberInputDataView) {
        this.inputDataView = chipMyNumberInputDataView;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        // Unlike the birthday launcher, this one adds the year unconditionally, since an int value
        // is always present.
        final int expireYear = this.inputDataView.getMyNumberExpireYear();
        final InputAuthInfoDialogFragment fragment =
                InputAuthInfoDialogFragment.newInstance(ChipInputType.CHIP_INPUT_EXPIRE_DAY);

        Bundle args = fragment.requireArguments();
        args.putInt("expire_year", expireYear);
        fragment.setArguments(args);

        fragment.dataView = this.inputDataView;
        fragment.showIfAbsent(fragmentManager);
    }
}
