/*
 * Names the two things a capture can aim at: a document or a face.
 */
package app.chip;

public enum CaptureTarget {
    DOCUMENT,
    FACE;

    CaptureTarget() {
    }
}
