/*
 * Custom LinearLayout that only inflates the residence card reading guideline layout into itself
 * when constructed; it keeps no references and adds no behavior.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.jaldevik.my.R;

public class ChipResidenceCardReadingGuidelineView extends LinearLayout {
    public ChipResidenceCardReadingGuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_residence_card_reading_guideline, this, true);
    }
}
