/*
 * Names the three angles a document can be captured from.
 */
package app.chip;

public enum CaptureAngle {
    FRONT,
    DIAGONAL,
    BACK
}
