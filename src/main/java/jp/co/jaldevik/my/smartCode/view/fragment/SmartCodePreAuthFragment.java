package jp.co.jaldevik.my.smartCode.view.fragment;

// P15-SKELETON
public class SmartCodePreAuthFragment {
}
