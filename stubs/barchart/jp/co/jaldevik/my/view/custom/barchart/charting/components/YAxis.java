// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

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
    private boolean drawGridLines = true;
    private int gridColor = Color.LTGRAY;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private float gridLineWidth = 1f;
    private int textColor = Color.DKGRAY;
    /** The values of the labels and grid lines, worked out by the chart before it draws. */
    public float[] entries = new float[0];
    public int entryCount;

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

    public void setStartAtZero(boolean startAtZero) {
        this.axisMinimum = startAtZero ? Float.valueOf(0f) : null;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    /** The maximum goes back to the data's. */
    public void resetAxisMaxValue() {
        this.axisMaximum = null;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /** Grid lines are drawn solid. */
    public DashPathEffect getGridDashPathEffect() {
        return null;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Spreads the label count's entries evenly from the minimum to the maximum. */
    public void computeEntries(float min, float max) {
        entryCount = Math.max(labelCount, 2);
        entries = new float[entryCount];
        for (int i = 0; i < entryCount; i++) {
            entries[i] = min + (max - min) * i / (entryCount - 1);
        }
    }
}
