/*
 * A mutable per-frame view state. All fields start at 0 or null, which means none.
 */
package app.chip;

/**
 * What the document screen shows for the current frame: the guide stage (1 start, 2-5 front,
 * 6-9 back, 10-13 diagonal, 14 end, 0 none), the action (1 completed, 2 stop, 0 none) and the
 * document.
 */
public final class CaptureProgress {
    public int stage;
    public int action;
    public DocumentType2 documentType;
}
