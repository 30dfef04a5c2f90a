/*
 * Mutable record of one detection: the crop and card-frame rectangles, the scale factors from
 * screen to capture and from capture to model input, and a confidence value.
 */
package app.chip;

public final class DetectionSource {

    public ErrorDetail primarySource = null;
    public ErrorDetail secondarySource = null;

    public CropRect cropRect = null;
    public CropRect cardFrameRect = null;

    /** Scale from screen to capture. */

    public float scaleScreenToCapture = 0f;

    /** Scale from capture to the TFLite input. */

    public float scaleCaptureToTfliteInput = 0f;

    public float confidence = 0f;

    /**
     * Leaves out both ErrorDetail fields, and the text begins "DetectionSource{, cropRect="
     * because the first append also starts with a comma.
     */
    @Override
    public final String toString() {
        return new StringBuilder("DetectionSource{")
            .append(", cropRect=")
            .append(cropRect)
            .append(", cardFrameRect=")
            .append(cardFrameRect)
            .append(", scaleScreenToCapture=")
            .append(scaleScreenToCapture)
            .append(", scaleCaptureToTfliteInput=")
            .append(scaleCaptureToTfliteInput)
            .append(", confidence=")
            .append(confidence)
            .append('}')
            .toString();
    }

}
