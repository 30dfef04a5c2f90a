/*
 * Data holder for an error's code and message, built empty or with both values.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Error of the code payment API: its code and message.
 */
public class ApiError {
    public String code;
    public String message;

    public ApiError() {
    }

    public ApiError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
