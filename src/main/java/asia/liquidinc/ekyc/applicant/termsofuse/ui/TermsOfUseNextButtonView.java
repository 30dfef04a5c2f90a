/*
 * Next button for the terms screen: inflates a clickable layout with a label, and passes the
 * enabled state and click listener to those inner views.
 */
package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.jaldevik.my.R;

public class TermsOfUseNextButtonView extends RelativeLayout {
    public TextView textView;
    public View layoutView;

    public TermsOfUseNextButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_terms_of_use_next_button, this, true);
        layoutView = findViewById(R.id.terms_of_use_next_button_layout_view);
        textView = (TextView) findViewById(R.id.terms_of_use_next_button_text_view);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        layoutView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    /**
     * The listener goes on the inner layout view, so it fires only while that view is enabled.
     */
    public void setButtonListener(View.OnClickListener listener) {
        layoutView.setOnClickListener(listener);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }
}
