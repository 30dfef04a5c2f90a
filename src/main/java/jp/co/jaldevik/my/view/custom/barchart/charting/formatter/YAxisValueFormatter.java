package jp.co.jaldevik.my.view.custom.barchart.charting.formatter;

/**
 * Formats the value labels of a y axis.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value);
}
