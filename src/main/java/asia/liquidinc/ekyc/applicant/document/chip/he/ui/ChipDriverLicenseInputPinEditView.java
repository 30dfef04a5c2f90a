/*
 * Wraps one PIN EditText and a visibility ImageView inflated from a layout. Tapping the image
 * hands this view to a PinVisibilityClickListener. Callers can read and set the text, set its
 * gravity, and switch the field between normal typing and tap-only mode.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.chip.PinVisibilityClickListener;

import jp.co.jaldevik.my.R;

public class ChipDriverLicenseInputPinEditView extends FrameLayout {
    public EditText inputField;
    public ImageView visibilityButton;

    public ChipDriverLicenseInputPinEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_driver_license_input_pin_edit, this, true);

        inputField = findViewById(R.id.chip_driver_license_pin_input_field);

        visibilityButton = findViewById(R.id.chip_driver_license_pin_input_visibility);
        visibilityButton.setOnClickListener(new PinVisibilityClickListener(this));
    }

    public void setInputFieldText(String text) {
        inputField.setText(text);
    }
    public void setInputFieldGravity(int gravity) {
        inputField.setGravity(gravity);
    }
    public String getInputFieldText() {
        return inputField.getText().toString();
    }
    /**
     * A non-null listener turns off focus, touch focus, long press and the cursor, so a tap fires
     * the listener instead of opening the keyboard. Passing null turns all four back on and clears
     * the listener.
     */
    public void setInputFieldOnClickListener(View.OnClickListener listener) {
        inputField.setFocusable(listener == null);
        inputField.setFocusableInTouchMode(listener == null);
        inputField.setLongClickable(listener == null);
        inputField.setCursorVisible(listener == null);
        inputField.setOnClickListener(listener);
    }
}
