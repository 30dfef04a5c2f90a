// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.data;

/**
 * Data of a line chart: the x labels and the line series.
 */
public class LineData {
    private final String[] xVals;
    private final LineDataSet dataSet;

    public LineData(String[] xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
