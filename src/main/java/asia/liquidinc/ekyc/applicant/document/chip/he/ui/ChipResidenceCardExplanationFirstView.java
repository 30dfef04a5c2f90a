/*
 * Custom LinearLayout that inflates the residence card explanation layout into itself and gives
 * the link text a ResidenceExplanationFirstLinkClickListener holding this view. Its setVisibility
 * override only calls the parent implementation.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.chip.ResidenceExplanationFirstLinkClickListener;

import jp.co.jaldevik.my.R;

public class ChipResidenceCardExplanationFirstView extends LinearLayout {
    public ChipResidenceCardExplanationFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_residence_card_explanation_first, this, true);

        findViewById(R.id.view_chip_residence_card_explanation_first_link_text).setOnClickListener(new ResidenceExplanationFirstLinkClickListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
