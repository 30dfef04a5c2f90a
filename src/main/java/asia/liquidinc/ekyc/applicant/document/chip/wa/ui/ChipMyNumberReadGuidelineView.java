/*
 * Display-only guideline block that inflates its layout into itself.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.jaldevik.my.R;

public class ChipMyNumberReadGuidelineView extends LinearLayout {
    public ChipMyNumberReadGuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_wa_my_number_card_read_guideline, this, true);
    }
}
