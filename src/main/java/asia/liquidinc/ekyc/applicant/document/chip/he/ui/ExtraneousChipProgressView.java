/*
 * A LinearLayout whose only content is view_extraneous_chip_progress, inflated and attached to
 * itself when the view is built from XML.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.jaldevik.my.R;

public class ExtraneousChipProgressView extends LinearLayout {
    public ExtraneousChipProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_extraneous_chip_progress, this, true);
    }
}
