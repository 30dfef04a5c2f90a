/*
 * Business result shared by the inquiry data blocks: an error block, an error message and a
 * display message, with checks built on them.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Common part of the data of an inquiry answer: the business error of the inquiry, if any, and
 * the message to show.
 */
public class ResultData {
    public ErrorInfo errorInfo;
    public String errorMessage;
    public String message;

    /** Whether the inquiry ended with a business error. */
    public boolean hasError() {
        // Only errorInfo decides failure; an errorMessage without errorInfo still counts as
        // success.
        return errorInfo != null;
    }

    public boolean isError() {
        // isError, isSuccess and hasErrorInfo are all built on hasError, so they always agree.
        return hasError();
    }

    public boolean isSuccess() {
        return !hasError();
    }

    public boolean hasErrorInfo() {
        return hasError();
    }

    public boolean hasMessage() {
        // Null and empty text both count as no message.
        return message != null && !message.isEmpty();
    }
}
