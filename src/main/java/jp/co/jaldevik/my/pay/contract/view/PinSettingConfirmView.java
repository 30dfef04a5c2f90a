package jp.co.jaldevik.my.pay.contract.view;

// P15-SKELETON
public class PinSettingConfirmView {
}
