package jp.co.jaldevik.my.view.fragment;

// P15-SKELETON
public class DynamicLinkFragment {
}
