package jp.co.jaldevik.my.view.custom.barchart.charting;

// P15-SKELETON
public class DefaultValueFormatter {
}
