package jp.co.jaldevik.my.view.custom.barchart.charting.components;

import jp.co.jaldevik.my.view.custom.barchart.charting.formatter.YAxisValueFormatter;

/**
 * A y axis of a chart: its range and how its labels are drawn.
 */
public class YAxis {
    private boolean enabled = true;
    private YAxisValueFormatter valueFormatter;
    private float textSize = 10f;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawTopYLabelEntry = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public void setDrawTopYLabelEntry(boolean drawTopYLabelEntry) {
        this.drawTopYLabelEntry = drawTopYLabelEntry;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The minimum set, else 0. */
    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    /** The maximum set, else the given data maximum. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum == null ? dataMax : axisMaximum;
    }
}
