/*
 * Base of every server answer: it holds the error block and reports failure only when that block
 * exists and itself reports an error.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Common part of every answer of the server: the result of the request.
 */
public class ApiResponse {
    public ApiErrorInfo error;

    /** Whether the server reported anything but a normal result. */
    public boolean hasError() {
        return error != null && error.hasError();
    }

    public boolean isError() {
        return hasError();
    }
}
