/*
 * Relative layout that inflates the take-picture button layout into itself as its children when
 * constructed; it adds no other behaviour.
 */
package asia.liquidinc.ekyc.applicant.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import jp.co.jaldevik.my.R;

public class TakePictureButtonView extends RelativeLayout {
  public TakePictureButtonView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(paramContext).inflate(R.layout.view_take_picture_button, this, true);
  }
}
