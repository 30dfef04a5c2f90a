/*
 * Custom LinearLayout whose only job is to inflate the driver license reading guideline layout
 * into itself at construction; it keeps no state and adds no behavior.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.jaldevik.my.R;

public class ChipDriverLicenseReadGuidelineView extends LinearLayout {

    public ChipDriverLicenseReadGuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chip_driver_license_read_guideline, this, true);
    }
}
