package jp.co.jaldevik.my.view.activity.google_pay.contract;

// P15-SKELETON
public class GooglePayResultContract {
}
