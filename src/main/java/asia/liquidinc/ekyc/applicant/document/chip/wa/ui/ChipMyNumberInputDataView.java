/*
 * PIN entry view that checks the text on every change, shows at most one error message, and
 * enables or disables the card view's next button to match. It also wires the visibility toggle
 * and the forgot-PIN link; the link forwards taps through pinForgotListener. The card view sets
 * both listeners after inflation.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chip.IdentifyScreenStep;


import listener.PinVisibilityToggleListener;
import jp.co.jaldevik.my.R;

public class ChipMyNumberInputDataView extends RelativeLayout implements TextWatcher {
    public ChangeNextButtonStatusListener changeNextButtonStatusListener;
    public EditText pinInputField;
    /**
     * Result of the last validatePin run; it stays false until the text passes every check.
     */
    public boolean pinValid = false;
    public ImageView visibilityToggle;
    public PinForgotListener pinForgotListener;
    public TextView forgotLink;
    public TextView errorMessage;

    public interface ChangeNextButtonStatusListener {}

    public interface PinForgotListener {}

    public ChipMyNumberInputDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_wa_my_number_pin_input_body, this, true);

        this.pinInputField = findViewById(R.id.chip_wa_my_number_pin_input_field);
        this.pinInputField.addTextChangedListener(this);
        // The filters act on input before validatePin sees the text, so validation only checks
        // what they let through.
        this.pinInputField.setFilters(IdentifyScreenStep.inputFilters);

        this.visibilityToggle = findViewById(R.id.chip_wa_my_number_pin_input_visibility);
        this.forgotLink = findViewById(R.id.chip_wa_my_number_pin_forgot_link);

        this.visibilityToggle.setOnClickListener(new PinVisibilityToggleListener(this));
        this.forgotLink.setOnClickListener(new PinForgotLinkClickListener(this));

        this.errorMessage = findViewById(R.id.chip_wa_my_number_pin_error_message);
    }

    /**
     * Checks run in order: a length of 6 to 16, then an uppercase A–Z letter, then a digit, and
     * the first failure picks the message. For example, "abc123" passes the length check but has
     * no uppercase letter, so the alpha message shows; "ABC123" passes. The final cast needs
     * changeNextButtonStatusListener to be a ChipMyNumberCardView that is already set.
     */
    public final void validatePin() {
        String inputData = this.pinInputField.getText().toString();
        int errorResourceId;
        // Empty text counts as invalid but shows no error, so clearing the field hides the message
        // while the button stays disabled.
        if (inputData != null && !inputData.isEmpty()) {
            if (inputData.length() < 6 || inputData.length() > 16) {
                errorResourceId = R.string.liquid_identify_inputpin_pin_error_msg_length;
                this.pinValid = false;
            } else if (!inputData.matches(".*[A-Z].*")) {
                errorResourceId = R.string.liquid_identify_inputpin_pin_error_msg_alpha;
                this.pinValid = false;
            } else if (!inputData.matches(".*[0-9].*")) {
                errorResourceId = R.string.liquid_identify_inputpin_pin_error_msg_num;
                this.pinValid = false;
            } else {
                this.pinValid = true;
                // Zero means no message; the view is made INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                errorResourceId = 0;
            }
        } else {
            errorResourceId = 0;
            this.pinValid = false;
        }

        if (errorResourceId == 0) {
            this.errorMessage.setVisibility(View.INVISIBLE);
        } else {
            this.errorMessage.setText(errorResourceId);
            this.errorMessage.setVisibility(View.VISIBLE);
        }

        // Moves the cursor to the end of the text after each check.
        this.pinInputField.setSelection(this.pinInputField.getText().length());
        ((ChipMyNumberCardView) this.changeNextButtonStatusListener).nextButton.setEnabled(this.pinValid);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int after) {
        // Validation runs on every edit; the other two TextWatcher methods are left empty.
        validatePin();
    }

    /**
     * Returns the raw text without checking it; pinValid records whether it passed.
     */
    public String getInputData() {
        return this.pinInputField.getText().toString();
    }

    public void setChangeNextButtonStatusEvent(ChangeNextButtonStatusListener listener) {
        this.changeNextButtonStatusListener = listener;
    }

    public void setPinForgotListener(PinForgotListener listener) {
        this.pinForgotListener = listener;
    }
}
