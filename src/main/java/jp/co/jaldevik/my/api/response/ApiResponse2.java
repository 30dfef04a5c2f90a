/*
 * Answer carrying a one-time token for a member web page, or the error head when the web side
 * refused it.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer that issues a one-time token for opening a member web page (also the answer of a card
 * switch).
 */
public class ApiResponse2 extends ApiResponse {
    public TokenData result;

    /** The issued token, or the error head when the web side refused it. */
    public static class TokenData {
        public String token;
        public String errorHead;

        public boolean hasError() {
            // An empty error head counts as no error, the same as a missing one.
            return errorHead != null && !errorHead.isEmpty();
        }
    }
}
