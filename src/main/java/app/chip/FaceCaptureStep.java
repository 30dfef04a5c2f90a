/*
 * Three face capture steps, with ordinals FRONT 0, FLASH 1 and MUSCLE 2.
 */
package app.chip;

public enum FaceCaptureStep {
    FRONT,
    FLASH,
    MUSCLE
}
