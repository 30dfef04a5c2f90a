// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting;

import java.text.NumberFormat;
import java.util.Locale;

import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.formatter.YAxisValueFormatter;

/**
 * Formats axis values as whole numbers with grouping ("12,345").
 */
public class DefaultValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return NumberFormat.getIntegerInstance(Locale.JAPAN).format(Math.round(value));
    }
}
