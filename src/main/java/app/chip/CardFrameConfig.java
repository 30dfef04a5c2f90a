/*
 * Holds layout sizes written by layout listeners and turns them into a top-margin range for the
 * card frame. snapshot copies the current values into a new Geometry each call, so later layout
 * changes do not alter a range already handed out. The lower bound is the header's bottom edge and
 * the upper bound keeps the frame's current height on screen.
 */
package app.chip;

/**
 * Layout sizes of the document screen that decide where the card frame may be placed: the frame's
 * height (first and current), the bottom edge of the header and the screen height. Written by
 * layout listeners on the image thread, read there by the presenter.
 */
public final class CardFrameConfig {
    /** Frame height at the first layout; the frame starts right below the header. */
    public int initialValue;
    /** Current frame height. */
    public int currentValue;
    /** Bottom edge of the header view. */
    public int alternateValue;
    /** Height of the screen's root view. */
    public int height;

    /** The allowed top-margin range of the frame, from the sizes laid out so far. */
    public Geometry snapshot() {
        Geometry geometry = new Geometry();
        geometry.minHeight = alternateValue;
        // Clamped at 0 so a frame taller than the screen never yields a negative margin: height
        // 1000 and frame 1200 give 0, height 1000 and frame 300 give 700.
        geometry.maxHeight = Math.max(0, height - currentValue);
        geometry.viewHeight = height;
        geometry.cardWidth = currentValue;
        geometry.defaultHeight = alternateValue;
        return geometry;
    }

    /** Top-margin range of the card frame; any 0 means "not laid out yet". */
    public static final class Geometry {
        public int minHeight;
        public int maxHeight;
        public int viewHeight;
        public int cardWidth;
        public int defaultHeight;
    }
}
