package jp.co.jaldevik.my.view.activity;

// P15-SKELETON
public class BaseFragmentActivity {
}
