// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.formatter;

import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;

/**
 * Formats the value labels of a y axis.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
