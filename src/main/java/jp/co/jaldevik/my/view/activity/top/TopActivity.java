package jp.co.jaldevik.my.view.activity.top;

// P15-SKELETON
public class TopActivity {
}
