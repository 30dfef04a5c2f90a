/*
 * Custom LinearLayout that only inflates the residence card capture guideline layout into itself
 * when constructed, keeping no references and adding no behavior.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.jaldevik.my.R;

public class ChipResidenceCardCaptureGuidelineView extends LinearLayout {
    public ChipResidenceCardCaptureGuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_residence_card_capture_guideline, this, true);
    }
}
