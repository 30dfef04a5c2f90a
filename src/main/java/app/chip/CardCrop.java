/*
 * A mutable per-frame result that carries the crop, its scaled copy, both rectangles and the two
 * scale factors.
 */
package app.chip;

/**
 * The card crop of the current frame: the crop, its 300 px wide copy, the crop and card
 * rectangles in view pixels and the two scale factors (view to bitmap, crop to copy).
 */
public final class CardCrop {
    public RotatedImage cropped;
    public RotatedImage scaled;
    public CropRect cropRect;
    public CropRect cardRect;
    public float cropScale;
    public float scaleRatio;
}
