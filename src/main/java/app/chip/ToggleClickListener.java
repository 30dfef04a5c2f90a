/*
 * Switches the dialog between Japanese-era and Western year display, resets the birthday to a
 * fixed default that carries the new flag, and then refreshes the year picker.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.InputAuthInfoDialogFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final InputAuthInfoDialogFragment fragment;

    public ToggleClickListener(InputAuthInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InputAuthInfoDialogFragment dialog = this.fragment;
        boolean wareki = !dialog.isWareki;
        dialog.isWareki = wareki;
        // The date already chosen is replaced by this default instead of being converted.
        dialog.birthday = new MyNumberBirthday(JapaneseEra.HEISEI, 1, 1989, 7, 1, wareki);
        this.fragment.updateYearPicker();
    }
}
