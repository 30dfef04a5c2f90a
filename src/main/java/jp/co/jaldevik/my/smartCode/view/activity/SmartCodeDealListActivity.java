package jp.co.jaldevik.my.smartCode.view.activity;

// P15-SKELETON
public class SmartCodeDealListActivity {
}
