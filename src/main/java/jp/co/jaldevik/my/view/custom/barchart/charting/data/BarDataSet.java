package jp.co.jaldevik.my.view.custom.barchart.charting.data;

// P15-SKELETON
public class BarDataSet {
}
