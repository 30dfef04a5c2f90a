// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The points of one line series and how the line and its circles are drawn.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.DKGRAY;
    private float lineWidth = 1f;
    private int circleColor = Color.DKGRAY;
    private int circleColorHole = Color.WHITE;
    private float circleSize = 4f;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** The width in pixels. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColorHole(int circleColorHole) {
        this.circleColorHole = circleColorHole;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }

    /** The circle radius in dp. */
    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
