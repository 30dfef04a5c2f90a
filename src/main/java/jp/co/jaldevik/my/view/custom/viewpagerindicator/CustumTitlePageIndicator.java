package jp.co.jaldevik.my.view.custom.viewpagerindicator;

// P15-SKELETON
public class CustumTitlePageIndicator {
}
