/*
 * Overlay view that tints its whole area with the overlay colour, then erases an oval bounded by
 * the public left/top/right/bottom fields to leave a transparent window.
 */
package asia.liquidinc.ekyc.applicant.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import jp.co.jaldevik.my.R;

public class OvalCroppedOverlayView extends View {
  public Paint clearPaint;
  public Paint overlayPaint;
  public float bottom;
  public float left;
  public float right;
  public float top;

  public OvalCroppedOverlayView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    this.clearPaint = new Paint();
    this.overlayPaint = new Paint();
    this.left = 0.0F;
    this.top = 0.0F;
    this.right = 0.0F;
    this.bottom = 0.0F;
  }

  @Override
  public final void draw(Canvas paramCanvas) {
    super.draw(paramCanvas);
    // Layer type 2 draws into an offscreen hardware layer, so CLEAR erases only this view's tint
    // and what lies behind shows through.
    setLayerType(2, null);
    this.overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay_background_color));
    // The tint must be drawn before the oval is cleared. With every bound at its default of 0, the
    // oval is empty and the whole view stays tinted.
    paramCanvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), this.overlayPaint);
    this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    paramCanvas.drawOval(this.left, this.top, this.right, this.bottom, this.clearPaint);
  }
}
