package jp.co.jaldevik.my.view.custom.barchart.charting.data;

import java.util.List;

/**
 * The bars of one series and the space between them (percent of a bar's slot).
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private float barSpacing = 15f;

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
}
