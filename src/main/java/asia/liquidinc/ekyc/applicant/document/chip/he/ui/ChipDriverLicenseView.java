/*
 * Top-level driver license screen that inflates the next button, guideline, explanation, PIN input
 * and scroll views and keeps references to them. It registers itself as the PIN view's next-button
 * status listener. It forwards the input callback to the PIN view and the click listener to the
 * next button. It builds a NextInfo from the PINs only when readingStep is at the step with
 * ordinal 1.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;

import app.chip.DriverLicenseCallback;
import app.chip.NextInfo;
import app.chip.ChipReadingStep3;

import jp.co.jaldevik.my.R;

public class ChipDriverLicenseView extends RelativeLayout implements ChipDriverLicenseInputPinView.NextButtonStatusListener {
    public ChipNextButtonView nextButton;
    public ChipDriverLicenseReadGuidelineView readGuidelineView;
    public ChipDriverLicenseExplanationFirstView explanationFirstView;
    public ChipDriverLicenseInputPinView inputPinView;
    public ScrollView scrollView;
    /**
     * Not assigned in this class; it must be set before getNextInfo runs, since that method
     * dereferences it.
     */
    public ChipReadingStep3 readingStep;
    public ViewUpdatedListener viewUpdatedListener;

    public interface ViewUpdatedListener {
    }

	public ChipDriverLicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_driver_license, this, true);

        nextButton = findViewById(R.id.liquid_next_button);
        readGuidelineView = findViewById(R.id.view_chip_driver_license_read_guideline_view);
        explanationFirstView = findViewById(R.id.view_chip_driver_license_explanation_first_view);
        inputPinView = findViewById(R.id.view_chip_driver_license_chip_driver_license_input_pin_view);
        // Makes this view the PIN view's nextButtonStatusListener right after inflation, so the
        // link exists before any caller uses either view.
        inputPinView.setChangeNextButtonStatusEvent(this);
        scrollView = findViewById(R.id.view_chip_driver_license_scroll_view);
    }
    
    /**
     * For any other step this returns null. Otherwise the NextInfo holds the two PINs joined, e.g.
     * "1234" and "5678" give "12345678".
     */
    public NextInfo getNextInfo() {
        // Only the step with ordinal 1 yields next-step data
        if (readingStep.ordinal() != 1) {
            return null;
        }
        readingStep.name();
        String inputData = inputPinView.getInputData();
        return new NextInfo(inputData);
    }

    public void setOnDriverLicenseInputListener(DriverLicenseCallback callback) {
        inputPinView.setOnDriverLicenseInputListener(callback);
    }

    public void setNextButtonListener(View.OnClickListener listener) {
        nextButton.setButtonListener(listener);
    }

    public void setOnViewUpdatedListener(ViewUpdatedListener listener) {
        viewUpdatedListener = listener;
    }
}
