// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The bars of one series and the space between them (percent of a bar's slot).
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private float barSpacing = 15f;
    private List<Integer> colors;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setBarSpacing(float percent) {
        this.barSpacing = percent;
    }

    public float getBarSpacing() {
        return barSpacing;
    }

    public void setBarSpacePercent(float percent) {
        setBarSpacing(percent);
    }

    /** One colour per bar, repeated when there are fewer. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors == null || colors.isEmpty() ? Color.rgb(26, 94, 171) : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
