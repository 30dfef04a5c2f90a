package jp.co.jaldevik.my.view.custom.barchart.charting.renderer;

// P15-SKELETON
public class YAxisRenderer {
}
