/*
 * Inflates the extraneous chip card layout shared with the driver's license and My Number card
 * views, and keeps the same four child views from it. The residence card's step is typed
 * ChipScreenStep.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;

import app.chip.ChipScreenStep;

import jp.co.jaldevik.my.R;

/**
 * The residence card screen of the extraneous chip verification: the progress guide while the chip data read
 * earlier is taken over, the completion text and the next button. The fragment sets the step.
 */
public class ExtraneousChipResidenceCardView extends LinearLayout {
    public ScrollView scrollView;
    public ExtraneousChipProgressView guideView;
    public View completeView;
    public ChipNextButtonView nextButton;
    /**
     * Written by the fragment; this class neither reads it nor changes any view when it is set.
     */
    public ChipScreenStep currentStep;
    /**
     * The setter only stores it, and no method here calls onViewUpdated.
     */
    public OnViewUpdatedListener onViewUpdatedListener;

    /** Told each time the shown step changes. */
    public interface OnViewUpdatedListener {
        void onViewUpdated(ChipScreenStep step);
    }

    public ExtraneousChipResidenceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the layout is attached to this view, findViewById below finds its children
        // directly; if an id is missing from the layout, the field stays null.
        LayoutInflater.from(context).inflate(R.layout.view_extraneous_chip_card, this, true);
        scrollView = findViewById(R.id.view_extraneous_chip_scroll_view);
        guideView = findViewById(R.id.view_extraneous_chip_guide_view);
        completeView = findViewById(R.id.view_extraneous_chip_complete_view);
        nextButton = findViewById(R.id.liquid_next_button);
    }

    public void setNextButtonListener(View.OnClickListener listener) {
        // Hands the listener to the button; the view holds no copy.
        nextButton.setButtonListener(listener);
    }

    public void setOnViewUpdatedListener(OnViewUpdatedListener listener) {
        onViewUpdatedListener = listener;
    }
}
