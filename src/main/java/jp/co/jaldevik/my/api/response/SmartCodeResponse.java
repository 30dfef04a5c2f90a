/*
 * Answer shared by the code payment requests. By request it fills the service and lock state, the
 * number the SMS went to, the unlock token, or the payment code as barcode and QR code with its
 * validity. It also holds the member's code payments.
 */
package jp.co.jaldevik.my.api.response;

import java.util.List;

/**
 * Answer of the code payment requests: the state of the member's service and, by request, the
 * number the SMS went to, the token of an unlock or the payment code to show.
 */
public class SmartCodeResponse extends ApiResponse {
    /** The masked mobile number the one-time code was sent to. */
    public String phoneNumber;
    /**
     * The status and setting codes are kept as raw strings from the server.
     */
    public String serviceStatus;
    public String authType;
    public String lockSetting;
    /** Minutes the use stays stopped after the lock. */
    public String usingLimit;
    /** Minutes left of the lock. */
    public String lockRemainingTime;
    /** The ticket of an unlock, with which the payment code is asked for. */
    public String token;
    /**
     * The payment code to show, as barcode and as QR code data.
     */
    public String barcode;
    public String qrCode;
    /** Seconds the payment code stays valid. */
    public String expiresIn;
    /**
     * Primitive, so it is false when the answer omits it.
     */
    public boolean maintenance;
    /** The member's payments with the code, newest first. */
    public List<Deal> deals;

    public static class Deal {
        public String date;
        public String shop;
        /**
         * Amount kept as text, as the server sent it.
         */
        public String amount;
    }
}
