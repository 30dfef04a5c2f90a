/*
 * Lists the guide illustrations, each flagged with whether it is drawn over the face frame.
 */
package app.chip;

/** The illustration shown over the face frame: none, or the one of the facial muscle step. */
public enum GuideAnimation {
    NONE(false),
    MUSCLE(true);

    public final boolean visible;

    GuideAnimation(boolean visible) {
        this.visible = visible;
    }
}
