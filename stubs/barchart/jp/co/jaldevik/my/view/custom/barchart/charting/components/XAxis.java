// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.components;

import android.graphics.Color;

/**
 * The x axis of a chart: where its labels go and how they are drawn.
 */
public class XAxis {
    /** Where the labels are drawn. */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private float textSize = 10f;
    private XAxisPosition position = XAxisPosition.TOP;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelsToSkip;
    private int gridColor = Color.LTGRAY;
    private float axisLineWidth = 1f;
    private int textColor = Color.DKGRAY;
    private float labelRotationAngle;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    /** Labels left out between two drawn ones. */
    public void setLabelsToSkip(int count) {
        this.labelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Labels are drawn level; the angle is kept as set. */
    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }
}
