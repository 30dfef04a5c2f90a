package jp.co.jaldevik.my.pay.manager;

// P15-SKELETON
public class OtpAuthPresenterFactory {
}
