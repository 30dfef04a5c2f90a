// Stand-in for Google Pay's TapAndPayStatusCodes (play-services-tapandpay): Status codes of the
// TapAndPay calls.
package com.google.android.gms.tapandpay;

/** Status codes of TapAndPay. */
public final class TapAndPayStatusCodes {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
    public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;

    private TapAndPayStatusCodes() {
    }
}
