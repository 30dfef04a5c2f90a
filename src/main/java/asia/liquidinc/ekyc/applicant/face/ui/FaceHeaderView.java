/*
 * Header bar for the face screens: inflates its layout into itself and exposes the back button and
 * three text views as public fields for callers to fill.
 */
package asia.liquidinc.ekyc.applicant.face.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.jaldevik.my.R;

public class FaceHeaderView extends RelativeLayout {
    public ImageButton backButton;
    public TextView titleTextView;
    public TextView subTitleFirstTextView;
    public TextView subTitleSecondTextView;

    public FaceHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // attachToRoot is true, so the inflated children belong to this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_face_header, this, true);
        backButton = (ImageButton) findViewById(R.id.back_button);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subTitleFirstTextView = (TextView) findViewById(R.id.sub_title_first_text_view);
        subTitleSecondTextView = (TextView) findViewById(R.id.sub_title_second_text_view);
    }

    /**
     * A later call replaces the earlier listener, and passing null removes click handling.
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
