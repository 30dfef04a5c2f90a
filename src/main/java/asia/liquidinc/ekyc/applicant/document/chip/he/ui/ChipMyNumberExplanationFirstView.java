/*
 * Custom LinearLayout that inflates its explanation layout into itself and attaches a
 * MyNumberExplanationFirstLinkClickListener, holding this view, to the link text. setVisibility
 * only passes the value through to the parent.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.chip.MyNumberExplanationFirstLinkClickListener;

import jp.co.jaldevik.my.R;

public class ChipMyNumberExplanationFirstView extends LinearLayout {

    public ChipMyNumberExplanationFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_my_number_explanation_first, this, true);

        findViewById(R.id.view_chip_my_number_explanation_first_link_text).setOnClickListener(new MyNumberExplanationFirstLinkClickListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
