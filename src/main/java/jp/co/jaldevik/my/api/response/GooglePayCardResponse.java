/*
 * Answer of the Google Pay card inquiry: the card data Google Pay needs to add the card and the
 * token id when it was already added, or a business error.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the Google Pay card inquiry: the member's card as Google Pay needs it to add the card,
 * and the token id when the card is already in Google Pay.
 */
public class GooglePayCardResponse extends ApiResponse {
    /**
     * Null when the inquiry ended in the business error held by errorInfo.
     */
    public GooglePayCardData data;
    /** Business error of the inquiry (e.g. a card that cannot be added), else null. */
    public ErrorInfo errorInfo;

    public static class GooglePayCardData {
        /** Token id of the card in Google Pay; null when it was never added. */
        public String issuerTokenId;
        /** Last four digits of the card number. */
        public String cardLast4;
        /** Opaque payment card (base64) that the issuer hands to Google Pay. */
        public String opc;
        /** Card network code of TapAndPay. */
        public int network;
        /** Token service provider code of TapAndPay. */
        public int tokenServiceProvider;
        /**
         * Name of the card as handed to Google Pay with the other card data.
         */
        public String displayName;
    }
}
