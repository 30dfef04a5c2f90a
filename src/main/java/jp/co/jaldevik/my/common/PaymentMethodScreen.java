package jp.co.jaldevik.my.common;

// P15-SKELETON
public class PaymentMethodScreen {
    public static class DialogType {
    }
}
