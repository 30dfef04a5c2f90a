/*
 * Image view that sizes itself to a preview aspect ratio and maps a preview-sized image onto
 * itself for a display rotation. onMeasure reads the public previewWidth/previewHeight fields.
 * applyPreviewTransform uses only its own arguments and the current view size, so it gives a
 * meaningful matrix only after layout.
 */
package asia.liquidinc.ekyc.applicant.common.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CapturedImageView extends AppCompatImageView {
  public int previewWidth = 0;
  public int previewHeight = 0;
  public CapturedImageView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  /**
   * For rotations 1 and 3, maps the preview rect onto a box of view height by view width centred
   * on the preview centre, scales it uniformly, then rotates it by (rotation - 2) * 90, which is
   * -90 or 90 degrees. Rotation 2 only turns the image 180 degrees about the centre, and any other
   * value leaves the identity matrix.
   */
  public final void applyPreviewTransform(int previewWidth, int previewHeight, int displayRotation) {
    Matrix localMatrix = new Matrix();
    RectF localRectF1 = new RectF(0.0F, 0.0F, previewWidth, previewHeight);
    RectF localRectF2 = new RectF(0.0F, 0.0F, (float) getHeight(), (float) getWidth());
    float f1 = localRectF1.centerX();
    float f2 = localRectF1.centerY();
    if (3 != displayRotation) {
      if (1 != displayRotation) {
        if (2 == displayRotation) {
          localMatrix.postRotate(180.0F, f1, f2);
        }
      } else {
        localRectF2.offset(f1 - localRectF2.centerX(), f2 - localRectF2.centerY());
        localMatrix.setRectToRect(localRectF1, localRectF2, Matrix.ScaleToFit.FILL);
        float f3 = previewHeight;
        float f4 = getHeight();
        float f5 = previewWidth;
        float f6 = getWidth();
        // Takes the larger ratio. For example, a 1280x720 preview on a 1080x1920 view gives
        // max(720/1920, 1280/1080) = max(0.375, 1.185) = 1.185.
        float f7 = Math.max(f3 / f4, f5 / f6);
        localMatrix.postScale(f7, f7, f1, f2);
        localMatrix.postRotate((displayRotation - 2) * 90, f1, f2);
      }
    }else {
      localRectF2.offset(f1 - localRectF2.centerX(), f2 - localRectF2.centerY());
      localMatrix.setRectToRect(localRectF1, localRectF2, Matrix.ScaleToFit.FILL);
      float f3 = previewHeight;
      float f4 = getHeight();
      float f5 = previewWidth;
      float f6 = getWidth();
      float f7 = Math.max(f3 / f4, f5 / f6);
      localMatrix.postScale(f7, f7, f1, f2);
      localMatrix.postRotate((displayRotation - 2) * 90, f1, f2);
    }
    setImageMatrix(localMatrix);
  }

  public int getPreviewHeight() {
    return this.previewHeight;
  }

  public int getPreviewWidth() {
    return this.previewWidth;
  }

  @Override
  public final void onMeasure(int paramInt1, int paramInt2) {
    super.onMeasure(paramInt1, paramInt2);
    int size1 = View.MeasureSpec.getSize(paramInt1);
    int size2 = View.MeasureSpec.getSize(paramInt2);
    if (this.previewWidth != 0 && this.previewHeight != 0) {
      // Keeps the offered width and derives the height in int arithmetic, which truncates. For
      // example, width 1080 with a 720x1280 preview gives 1080 * 1280 / 720 = 1920.
      setMeasuredDimension(size1, size1 * this.previewHeight / this.previewWidth);
      return;
    }
    setMeasuredDimension(size1, size2);
  }
}
