// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.utils;

/**
 * Turns chart values (x index, y value) into pixels of the view port: each x index has a slot of
 * equal width, y runs from the axis minimum at the bottom to its maximum at the top.
 */
public class Transformer {
    private final ViewPortHandler viewPort;
    private int xCount = 1;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepare(int xCount, float yMin, float yMax) {
        this.xCount = Math.max(xCount, 1);
        this.yMin = yMin;
        this.yRange = yMax - yMin <= 0 ? 1f : yMax - yMin;
    }

    /** The width of one x index's slot. */
    public float slotWidth() {
        return (viewPort.contentRight() - viewPort.contentLeft()) / xCount;
    }

    /** Turns the (x, y) pairs of pts into pixels, in place; x to the middle of its slot. */
    public void pointValuesToPixel(float[] pts) {
        float height = viewPort.contentBottom() - viewPort.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPort.contentLeft() + (pts[i] + 0.5f) * slotWidth();
            pts[i + 1] = viewPort.contentBottom() - (pts[i + 1] - yMin) / yRange * height;
        }
    }
}
