/*
 * Header for the terms screen: inflates its layout into itself and lets callers set the back
 * button's click listener and the title colour.
 */
package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.jaldevik.my.R;

public class TermsOfUseHeaderView extends RelativeLayout {
    public ImageButton backButton;
    public TextView titleTextView;

    public TermsOfUseHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_terms_of_use_header, this, true);
        backButton = (ImageButton) findViewById(R.id.back_button);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
    }

    /**
     * A later call replaces the earlier listener on the back button.
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Takes a packed colour int, not a resource id.
     */
    public void setTitleTextColor(int textColor) {
        titleTextView.setTextColor(textColor);
    }
}
