package jp.co.jaldevik.my.view.navigation;

// P15-SKELETON
public class ActivityStack {
}
