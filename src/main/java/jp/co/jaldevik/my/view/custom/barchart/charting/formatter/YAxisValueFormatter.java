package jp.co.jaldevik.my.view.custom.barchart.charting.formatter;

// P15-SKELETON
public class YAxisValueFormatter {
}
