/*
 * Opens the birthday input dialog, prefilling it from the birthday currently held by the My Number
 * input view. Each birthday field is copied into the fragment's arguments under its own key. The
 * input view is handed to the fragment before it is shown through showIfAbsent.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import app.chip.FragmentLauncher;
import app.chip.MyNumberBirthday;

public final class MyNumberBirthdayDialogLauncher   implements FragmentLauncher {

    public final ChipMyNumberInputDataView inputDataView;

    public MyNumberBirthdayDialogLauncher(ChipMyNumberInputDataView chipMyNumberInputDataView) {
        this.inputDataView = chipMyNumberInputDataView;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {

        // Read before the fragment is built so the current entry can be copied into its arguments.
        final MyNumberBirthday myNumberBirthday = this.inputDataView.getMyNumberBirthday();
        final InputAuthInfoDialogFragment fragment =
                InputAuthInfoDialogFragment.newInstance(ChipInputType.CHIP_INPUT_BIRTHDAY);

        // With no stored birthday, the fragment keeps only the arguments newInstance gave it.
        if (myNumberBirthday != null) {
            Bundle args = fragment.requireArguments();
            // The era value goes in as a Serializable and the other fields as ints or a boolean;
            // the dialog must read each one with the matching getter and key.
            args.putSerializable("birthday_gengo", myNumberBirthday.gengo);
            args.putInt("birthday_jyear", myNumberBirthday.jyear);
            args.putInt("birthday_year", myNumberBirthday.year);
            args.putInt("birthday_month", myNumberBirthday.month);
            args.putInt("birthday_day", myNumberBirthday.day);
            args.putBoolean("birthday_is_wareki", myNumberBirthday.isWareki);
            fragment.setArguments(args);
        }

        fragment.dataView = inputDataView;
        fragment.showIfAbsent(fragmentManager);
    }

}
