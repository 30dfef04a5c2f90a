/*
 * Answer of a badge inquiry or update, carrying whether the badge is on.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of a badge inquiry or update: whether the badge is on.
 */
public class BadgeResponse extends ApiResponse {
    public boolean badge;
}
