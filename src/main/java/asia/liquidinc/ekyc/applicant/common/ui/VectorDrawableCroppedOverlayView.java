/*
 * Overlay view that cuts a hole shaped like a drawable out of a tinted overlay. The mask drawable
 * is scaled to the left/top/right/bottom box in a fresh bitmap, which is drawn at that box. The
 * overlay colour is then painted with SRC_OUT, so it shows only where the layer is still
 * transparent, and the mask's opaque pixels end up erased.
 */
package asia.liquidinc.ekyc.applicant.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import jp.co.jaldevik.my.R;

public class VectorDrawableCroppedOverlayView extends View {
  public Canvas maskCanvas;
  public Paint maskPaint;
  public Paint overlayPaint;
  public float bottom;
  public float left;
  public float right;
  public float top;

  public VectorDrawableCroppedOverlayView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    this.maskPaint = new Paint();
    this.overlayPaint = new Paint();
    this.maskCanvas = new Canvas();
    this.left = 0.0F;
    this.top = 0.0F;
    this.right = 0.0F;
    this.bottom = 0.0F;
  }

  @Override
  public final void draw(Canvas paramCanvas) {
    super.draw(paramCanvas);
    // Layer type 2 is an offscreen hardware layer, so SRC_OUT blends against this view's own
    // pixels.
    setLayerType(2, null);
    float f1 = this.right;
    float f2 = this.left;
    // The box size is truncated to int: left 100.5 and right 400.2 give a width of 299. A zero
    // width or height skips the mask, so the view stays fully tinted.
    int i = (int)(f1 - f2);
    int j = (int)(this.bottom - this.top);
    if (i != 0 && j != 0) {
      Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
      this.maskCanvas.setBitmap(localBitmap);
      Drawable localDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_diagonal_mask_background, null);
      if (localDrawable instanceof VectorDrawable) {
        VectorDrawable localVectorDrawable = (VectorDrawable)localDrawable;
        localVectorDrawable.setBounds(0, 0, i, j);
        localVectorDrawable.draw(this.maskCanvas);
      } else if (localDrawable instanceof BitmapDrawable) {
        BitmapDrawable localBitmapDrawable = (BitmapDrawable)localDrawable;
        localBitmapDrawable.setBounds(0, 0, i, j);
        localBitmapDrawable.draw(this.maskCanvas);
      }
      // A drawable of any other type leaves the bitmap blank, so no hole is cut.
      paramCanvas.drawBitmap(localBitmap, this.left, this.top, this.maskPaint);
    }
    this.overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay_background_color));
    // SRC_OUT keeps the overlay only where the destination is transparent, so it has to be drawn
    // after the mask.
    this.overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    paramCanvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), this.overlayPaint);
  }
}
