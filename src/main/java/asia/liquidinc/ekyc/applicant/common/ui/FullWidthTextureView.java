/*
 * Texture view that fills the offered width and derives its height from a stored preview size.
 * setPreviewSize validates and stores that size, then requests layout so onMeasure recomputes the
 * height. applyPreviewTransform separately builds the texture transform from its arguments and the
 * current view size.
 */
package asia.liquidinc.ekyc.applicant.common.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.TextureView;

import app.chip.NegativeSizeException;

public class FullWidthTextureView extends TextureView {
    public static final int UNSET_ORIENTATION = 0;
    public int previewWidth = 0;
    public int previewHeight = 0;

    public FullWidthTextureView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet, 0);
    }

    /**
     * For rotations 1 and 3, fills a box whose axes are swapped, scales by the larger
     * preview-to-view ratio and turns -90 or 90 degrees. Rotation 2 turns 180 degrees, and other
     * values keep the identity matrix. The result goes to setTransform, so it moves the texture
     * content rather than the view.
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
                float f7 = Math.max(f3 / f4, f5 / f6);
                localMatrix.postScale(f7, f7, f1, f2);
                localMatrix.postRotate((displayRotation - 2) * 90, f1, f2);
            }
        } else {
            localRectF2.offset(f1 - localRectF2.centerX(), f2 - localRectF2.centerY());
            localMatrix.setRectToRect(localRectF1, localRectF2, Matrix.ScaleToFit.FILL);
            float f3 = previewHeight;
            float f4 = getHeight();
            float f5 = previewWidth;
            float f6 = getWidth();
            // For example, a 1920x1080 preview on a 1080x1920 view gives max(1080/1920, 1920/1080)
            // = max(0.5625, 1.778) = 1.778.
            float f7 = Math.max(f3 / f4, f5 / f6);
            localMatrix.postScale(f7, f7, f1, f2);
            localMatrix.postRotate((displayRotation - 2) * 90, f1, f2);
        }
        setTransform(localMatrix);
    }

    // Orientation 2 keeps the given size; any other orientation swaps width and height.
    public final void setPreviewSize(int width, int height, int orientation) throws NegativeSizeException {
        if (orientation == 2) {
            // Negative sizes throw NegativeSizeException before any field changes. Zero is
            // accepted, and it makes onMeasure fall back to the spec sizes.
            if (width < 0 || height < 0) {
                throw new NegativeSizeException();
            }

            this.previewWidth = width;
            this.previewHeight = height;
            requestLayout();
        } else {
            if (height < 0 || width < 0) {
                throw new NegativeSizeException();
            }

            // For example, setPreviewSize(1920, 1080, 1) stores previewWidth 1080 and
            // previewHeight 1920, so a 1080-wide view measures 1080 * 1920 / 1080 = 1920 tall.
            this.previewWidth = height;
            this.previewHeight = width;
            requestLayout();
        }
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

        int size1 = MeasureSpec.getSize(paramInt1);
        int size2 = MeasureSpec.getSize(paramInt2);

        if (previewWidth != 0 && previewHeight != 0) {
            // The derived height is truncated by integer division, and the offered height spec is
            // ignored in this branch.
            setMeasuredDimension(size1, size1 * previewHeight / previewWidth);
            return;
        }
        setMeasuredDimension(size1, size2);
    }
}
