package jp.co.jaldevik.my.view.activity.common;

// P15-SKELETON
public class CustomWebViewActivity {
}
