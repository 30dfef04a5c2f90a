/*
 * Toggles one PIN field between masked and plain digits when its eye button is tapped, reading the
 * current state from the field's own input type.
 */
package app.chip;

import android.text.InputType;
import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView;
import jp.co.jaldevik.my.R;

/**
 * Shows or hides the PIN of one driver's license PIN row, switching the eye icon with it.
 */
public final class PinVisibilityClickListener implements View.OnClickListener {
    public final ChipDriverLicenseInputPinEditView editView;

    public PinVisibilityClickListener(ChipDriverLicenseInputPinEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View view) {
        // Hidden means the password variation bit is set; the class bits are not tested.
        boolean hidden = (editView.inputField.getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0;
        // The whole input type is replaced by the number class plus one variation, so any other
        // flags on the field are dropped. Example: a hidden field becomes TYPE_CLASS_NUMBER with
        // the normal variation and gets the open eye icon.
        editView.inputField.setInputType(InputType.TYPE_CLASS_NUMBER
                | (hidden ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        editView.visibilityButton.setImageResource(hidden ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
    }
}
