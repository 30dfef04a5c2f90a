/*
 * Overlay view that tints its whole area, then erases a rounded rectangle to leave a transparent
 * window. The rectangle is bounded by the public left/top/right/bottom fields, with corners of
 * radius cornerRadius.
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

public class RoundRectCroppedOverlayView extends View {
  /**
   * The radius is boxed and unboxed in draw, so it must not be null. A radius of 0 gives square
   * corners.
   */
  public Float cornerRadius;
  public Paint clearPaint;
  public Paint overlayPaint;
  public float bottom;
  public float left;
  public float right;
  public float top;

  public RoundRectCroppedOverlayView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    this.clearPaint = new Paint();
    this.overlayPaint = new Paint();
    this.left = 0.0F;
    this.top = 0.0F;
    this.right = 0.0F;
    this.bottom = 0.0F;
    this.cornerRadius = Float.valueOf(0.0F);
  }

  @Override
  public final void draw(Canvas paramCanvas) {
    super.draw(paramCanvas);
    // Layer type 2 gives an offscreen hardware layer, so CLEAR erases only this view's tint rather
    // than the content below it.
    setLayerType(2, null);
    this.overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay_background_color));
    // The tint is drawn first and then cleared. Default bounds of 0 clear nothing.
    paramCanvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), this.overlayPaint);
    this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    paramCanvas.drawRoundRect(this.left, this.top, this.right, this.bottom, this.cornerRadius.floatValue(), this.cornerRadius.floatValue(), this.clearPaint);
  }
}
