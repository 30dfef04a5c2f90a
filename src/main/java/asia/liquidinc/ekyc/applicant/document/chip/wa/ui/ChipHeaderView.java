/*
 * Header layout that inflates its own layout into itself and keeps the back button, title text and
 * dialog background views in public fields, so callers can reach them directly.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.jaldevik.my.R;

public class ChipHeaderView extends RelativeLayout {
    public ImageButton backButton;
    public TextView titleTextView;
    public View dialogBackground;

    public ChipHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children live inside this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_chip_header, this, true);
        backButton = findViewById(R.id.back_button);
        titleTextView = findViewById(R.id.title_text_view);
        dialogBackground = findViewById(R.id.dialog_background);
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
