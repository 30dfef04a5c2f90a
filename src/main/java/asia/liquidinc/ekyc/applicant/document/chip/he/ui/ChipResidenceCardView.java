/*
 * Inflates a residence-card screen made of guideline, explanation, input and capture views plus a
 * next button. It registers itself with the input view, so the input view can switch the next
 * button on and off through setNextButtonEnabled. getNextInfo turns the current step into a
 * NextInfo holding the entered PIN, but only for one step. The listener setters only store or
 * forward listeners to child views.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;


import app.chip.ChipScreenStep;
import app.chip.NextInfo;
import app.chip.ResidenceInputListener;
import jp.co.jaldevik.my.R;

public class ChipResidenceCardView extends RelativeLayout implements ChipResidenceCardInputDataView.ResidenceCardInputDataListener {
    public ChipNextButtonView nextButton;
    public ScrollView scrollView;
    public ChipResidenceCardReadingGuidelineView readingGuideline;
    public ChipResidenceCardExplanationFirstView explanationFirstView;
    public ChipResidenceCardInputDataView inputDataView;
    public ChipResidenceCardCaptureGuidelineView captureGuidelineView;

    public ViewUpdatedListener viewUpdatedListener;
    /**
     * Current screen step; it must be set before getNextInfo, which reads its ordinal.
     */
    public ChipScreenStep residenceCardState;

    public ChipResidenceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching the inflated layout to this view lets the findViewById calls below locate its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_chip_residence_card, this, true);

        nextButton = findViewById(R.id.liquid_next_button);
        readingGuideline = findViewById(R.id.chip_residence_card_reading_guideline);
        explanationFirstView = findViewById(R.id.chip_residence_card_explanation_first_view);
        inputDataView = findViewById(R.id.chip_residence_card_input_data_view);
        // Lets the input view call back into setNextButtonEnabled on this view whenever its entry
        // changes.
        inputDataView.setChangeNextButtonStatus(this);
        captureGuidelineView = findViewById(R.id.chip_residence_card_capture_guideline_view);
        scrollView = findViewById(R.id.chip_residence_card_scroll_view);
    }

    @Override
    public final void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public NextInfo getNextInfo() {
        // only the step with ordinal 1 carries next info
        if (residenceCardState.ordinal() != 1) {
            return null;
        }
        residenceCardState.name();
        // The PIN is read from the input view at call time, so the result reflects what is entered
        // now; other steps return null and callers must handle that.
        final String pin = inputDataView.getResidenceCardInputPin();
        return new NextInfo(
                pin);
    }

    public void setNextButtonListener(View.OnClickListener clickListener) {
        nextButton.setButtonListener(clickListener);
    }

    public void setOnResidenceInputListener(ResidenceInputListener listener) {
        // Forwarding happens only when the layout supplied the input view.
        if (inputDataView != null) {
            inputDataView.setOnResidenceInputListener(listener);
        }
    }

    public void setOnViewUpdatedListener(ViewUpdatedListener viewUpdatedListener) {
        this.viewUpdatedListener = viewUpdatedListener;
    }

    public interface ViewUpdatedListener {

    }
}
