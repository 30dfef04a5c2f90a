/*
 * Switches the PIN field between masked and plain text on each click, reading the current mode
 * from the field's input type flags. It also swaps the eye icon to match.
 */
package listener;

import android.text.InputType;
import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberInputDataView;
import jp.co.jaldevik.my.R;

/**
 * Shows or hides the PIN typed into the input view, switching the eye icon with it; the cursor
 * stays at the end.
 */
public final class PinVisibilityToggleListener implements View.OnClickListener {
    public final ChipMyNumberInputDataView inputDataView;

    public PinVisibilityToggleListener(ChipMyNumberInputDataView inputDataView) {
        this.inputDataView = inputDataView;
    }

    @Override
    public void onClick(View view) {
        // Masking down to the variation bits makes the test depend on the variation alone. For
        // example, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD gives hidden = true, while a
        // visible-password variation gives false.
        boolean hidden = (inputDataView.pinInputField.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // The new type is rebuilt from TYPE_CLASS_TEXT and one variation, so any other input type
        // flags the field had are dropped.
        inputDataView.pinInputField.setInputType(InputType.TYPE_CLASS_TEXT
                | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        inputDataView.visibilityToggle.setImageResource(hidden ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
        // Changing the input type can move the cursor, so the selection is set back after the last
        // character.
        inputDataView.pinInputField.setSelection(inputDataView.pinInputField.getText().length());
    }
}
