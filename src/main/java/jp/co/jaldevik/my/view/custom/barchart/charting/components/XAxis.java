package jp.co.jaldevik.my.view.custom.barchart.charting.components;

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
}
