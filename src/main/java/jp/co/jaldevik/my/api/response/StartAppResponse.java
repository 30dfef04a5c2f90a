/*
 * Answer of the app start after the switching guide, carrying the member's card kind.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the start of the app after the switching guide: the card kind of the member.
 */
public class StartAppResponse extends ApiResponse {
    public int cardType;
}
