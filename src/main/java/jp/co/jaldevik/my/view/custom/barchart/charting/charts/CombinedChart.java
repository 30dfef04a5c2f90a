package jp.co.jaldevik.my.view.custom.barchart.charting.charts;

// P15-SKELETON
public class CombinedChart {
}
