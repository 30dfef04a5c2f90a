package jp.co.jaldevik.my.view.custom.barchart.charting.components;

// P15-SKELETON
public class YAxis {
}
