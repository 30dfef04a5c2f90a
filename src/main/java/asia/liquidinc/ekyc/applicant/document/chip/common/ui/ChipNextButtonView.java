/*
 * Compound button that inflates its layout once at construction and routes clicks and enabled
 * state to the inner layout and text views it looks up there.
 */
package asia.liquidinc.ekyc.applicant.document.chip.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.jaldevik.my.R;

public class ChipNextButtonView extends RelativeLayout {
  public View buttonLayoutView;

  public TextView buttonTextView;

  public ChipNextButtonView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(paramContext).inflate(R.layout.view_chip_next_button, this, true);
    this.buttonLayoutView = findViewById(R.id.chip_next_button_layout_view);
    this.buttonTextView = (TextView)findViewById(R.id.chip_next_button_text_view);
  }

  public void setButtonListener(View.OnClickListener paramOnClickListener) {
    this.buttonLayoutView.setOnClickListener(paramOnClickListener);
  }

  @Override
  public void setEnabled(boolean paramBoolean) {
    this.buttonLayoutView.setEnabled(paramBoolean);
    this.buttonTextView.setEnabled(paramBoolean);
  }
}
