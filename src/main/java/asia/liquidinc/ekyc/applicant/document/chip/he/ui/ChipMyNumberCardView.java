/*
 * Top-level card screen that inflates the next button, guideline, input data, explanation and
 * scroll views. It registers itself with the input data view, so that view's refreshDisplay can
 * enable or disable the next button through onStatusChanged. getNextInfo turns the entered data
 * into a NextInfo only while screen is at the entry with ordinal 1.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;

import app.chip.MyNumberCardCallback;
import app.chip.NextInfo;
import app.chip.Screen;

import jp.co.jaldevik.my.R;

public class ChipMyNumberCardView extends RelativeLayout implements ChipMyNumberInputDataView.NextButtonStatusListener {
    public ViewUpdatedListener viewUpdatedListener;
    public Screen screen;
    public ChipNextButtonView nextButton;
    public ChipMyNumberReadGuidelineView readGuidelineView;
    public ChipMyNumberInputDataView inputDataView;
    public ChipMyNumberExplanationFirstView explanationFirstView;
    public ScrollView scrollView;

	public ChipMyNumberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_my_number_card, this, true);

        nextButton = findViewById(R.id.liquid_next_button);
        readGuidelineView = findViewById(R.id.chip_my_number_read_guideline_view);
        inputDataView = findViewById(R.id.chip_my_number_input_data_view);
        inputDataView.setChangeNextButtonStatusEvent(this);
        explanationFirstView = findViewById(R.id.chip_my_number_explanation_first_view);
        scrollView = findViewById(R.id.chip_my_number_scroll_view);
    }

    public void setOnViewUpdatedListener(ViewUpdatedListener listener) {
        viewUpdatedListener = listener;
    }

    public void setOnMyNumberInputListener(MyNumberCardCallback callback) {
        // Skips forwarding when the input data view was not found in the inflated layout, so the
        // callback is simply dropped in that case.
        if (inputDataView != null) {
            inputDataView.setOnMyNumberInputListener(callback);
        }
    }

    /**
     * Called from ChipMyNumberInputDataView.refreshDisplay with true only when a birthday, a
     * non-zero expire year and a security code are all set.
     */
    @Override
    public final void onStatusChanged(boolean nextEnabled) {
        nextButton.setEnabled(nextEnabled);
    }

    /**
     * screen is not assigned in this class and must be set first. The data comes from
     * inputDataView.getInputData, which also needs a birthday to be set.
     */
    public NextInfo getNextInfo() {
        // Only the screen with ordinal 1 yields next-step data
        if (screen.ordinal() != 1) {
            return null;
        }
        screen.name();
        String inputData = inputDataView.getInputData();
        return new NextInfo(inputData);
   }

    public void setNextButtonListener(View.OnClickListener listener) {
        nextButton.setButtonListener(listener);
    }

    public interface ViewUpdatedListener {
    }
}
