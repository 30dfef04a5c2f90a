package jp.co.jaldevik.my.view.activity.support;

// P15-SKELETON
public class SupportContactActivity {
}
