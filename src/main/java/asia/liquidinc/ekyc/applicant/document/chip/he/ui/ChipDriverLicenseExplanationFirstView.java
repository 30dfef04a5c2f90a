/*
 * Custom LinearLayout that inflates the driver license explanation layout into itself and gives
 * its link text an ExplanationFirstLinkClickListener holding this view. The setVisibility override
 * only passes the value through to the parent implementation.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.chip.ExplanationFirstLinkClickListener;

import jp.co.jaldevik.my.R;

public class ChipDriverLicenseExplanationFirstView extends LinearLayout {
    public ChipDriverLicenseExplanationFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_driver_license_explanation_first, this, true);

        findViewById(R.id.view_chip_driver_license_explanation_first_link_text).setOnClickListener(new ExplanationFirstLinkClickListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
