package jp.co.jaldevik.my.api.response;

/**
 * Answer of a push notice setting change.
 */
public class SettingsResponse extends ApiResponse {
}
