package jp.co.jaldevik.my.view.custom.barchart.charting.utils;

// P15-SKELETON
public class Transformer {
}
