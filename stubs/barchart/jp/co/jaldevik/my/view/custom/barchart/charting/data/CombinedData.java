// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.data;

/**
 * Data of a combined chart: the x labels, the bars and the line drawn over them.
 */
public class CombinedData {
    private final String[] xVals;
    private BarData barData;
    private LineData lineData;

    public CombinedData(String[] xVals) {
        this.xVals = xVals;
    }

    public void setData(BarData barData) {
        this.barData = barData;
    }

    public void setData(LineData lineData) {
        this.lineData = lineData;
    }

    public String[] getXVals() {
        return xVals;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    /** The largest value of the bars and the line. */
    public float getYMax() {
        float max = barData == null ? 0 : barData.getYMax();
        if (lineData != null) {
            for (Entry entry : lineData.getDataSet().getEntries()) {
                max = Math.max(max, entry.getVal());
            }
        }
        return max;
    }
}
