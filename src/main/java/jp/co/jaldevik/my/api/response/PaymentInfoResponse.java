/*
 * Answer of the payment method inquiry, telling which payment-change menu entries to show, plus
 * ResultData's error fields.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the payment method inquiry: which changes the member can make.
 */
public class PaymentInfoResponse extends ApiResponse {
    public PaymentDetail data;

    /** The payment method menu. */
    public static class PaymentDetail extends ResultData {
        public VisibilityFlags visibilityFlags;

        /** Which menu entries are shown. */
        public static class VisibilityFlags {
            public boolean showBalanceInquiry;
            public boolean showChangePaymentMonthly;
            public boolean showPaymentRegistrationChange;
            public boolean showUseOnetimePayment;
        }
    }
}
