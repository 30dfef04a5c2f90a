package jp.co.jaldevik.my.view.activity.google_pay.injection;

// P15-SKELETON
public class GpayInjector {
}
