package jp.co.jaldevik.my.view.custom.barchart.charting;

import java.text.NumberFormat;
import java.util.Locale;

import jp.co.jaldevik.my.view.custom.barchart.charting.formatter.YAxisValueFormatter;

/**
 * Formats axis values as whole numbers with grouping ("12,345").
 */
public class DefaultValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return NumberFormat.getIntegerInstance(Locale.JAPAN).format(Math.round(value));
    }
}
