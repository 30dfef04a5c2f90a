package jp.co.jaldevik.my.view.activity.google_pay.presenter;

// P15-SKELETON
public class GooglePayPresenterImpl {
}
