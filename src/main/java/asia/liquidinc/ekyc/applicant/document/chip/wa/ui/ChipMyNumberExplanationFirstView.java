/*
 * Explanation block that inflates its layout into itself and gives the link text an
 * ExplanationLinkClickListener built with this view.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;


import listener.ExplanationLinkClickListener;
import jp.co.jaldevik.my.R;

public class ChipMyNumberExplanationFirstView extends LinearLayout {
    public ChipMyNumberExplanationFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_wa_my_number_explanation_first, this, true);
        findViewById(R.id.view_chip_my_number_explanation_first_link_text).setOnClickListener(new ExplanationLinkClickListener(this));
    }

    /**
     * The override only forwards to LinearLayout, so visibility behaves as in the superclass.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
