/*
 * Card screen built from guideline, PIN input, explanation and scroll views plus a next button. It
 * registers itself with the input view as both of that view's listeners. This lets the input view
 * enable the next button and route forgot-PIN taps to the listener stored here. getNextInfo turns
 * the current step into the data to submit.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;

import app.chip.IdentifyScreenStep;
import app.chip.NextInfo;

import jp.co.jaldevik.my.R;

public class ChipMyNumberCardView extends RelativeLayout implements ChipMyNumberInputDataView.ChangeNextButtonStatusListener, ChipMyNumberInputDataView.PinForgotListener {
    public ChipNextButtonView nextButton;
    public ScrollView scrollView;
    public View.OnClickListener pinForgotButtonListener;
    public IdentifyScreenStep state;
    public ChipMyNumberReadGuidelineView readGuidelineView;
    public ChipMyNumberInputDataView inputDataView;
    public ViewUpdatedListener viewUpdatedListener;
    public ChipMyNumberExplanationFirstView explanationFirstView;

    public interface ViewUpdatedListener {}

    public ChipMyNumberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_wa_my_number_card, this, true);
        this.nextButton = findViewById(R.id.liquid_next_button);
        this.readGuidelineView = findViewById(R.id.chip_my_number_read_guideline_view);
        this.inputDataView = findViewById(R.id.chip_my_number_input_data_view);
        // Must be set before any text is typed, because the input view's validation casts this
        // listener back to the card view to reach nextButton.
        this.inputDataView.setChangeNextButtonStatusEvent(this);
        this.inputDataView.setPinForgotListener(this);
        this.explanationFirstView = findViewById(R.id.chip_my_number_explanation_first_view);
        this.scrollView = findViewById(R.id.chip_my_number_scroll_view);
    }

    /**
     * Returns a NextInfo holding the typed PIN only when the step's ordinal is 1; any other step
     * yields null. state is read directly, so the caller must have assigned it.
     */
    public NextInfo getNextInfo() {
        switch (this.state.ordinal()) {
            case 1:
                this.state.name();
                String inputData = this.inputDataView.getInputData();
                return new NextInfo(inputData);
            default:
                return null;
        }
    }

    public void setNextButtonListener(View.OnClickListener listener) {
        this.nextButton.setButtonListener(listener);
    }

    public void setOnViewUpdatedListener(ViewUpdatedListener listener) {
        this.viewUpdatedListener = listener;
    }

    /**
     * Only stored here; PinForgotLinkClickListener reads this field on each tap of the forgot link
     * and does nothing while it is null.
     */
    public void setPinForgotButtonListener(View.OnClickListener listener) {
        this.pinForgotButtonListener = listener;
    }
}
