/*
 * Immutable carrier of one API error code for EventBus subscribers.
 */
package jp.co.jaldevik.my.event;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * Posted on the EventBus when a request of a page ended with a system error that the page in
 * front shows as a dialog.
 */
public class ErrorEvent {
    /**
     * Set once in the constructor, and null is not rejected.
     */
    private final ApiErrorInfo.ApiErrorCode type;

    public ErrorEvent(ApiErrorInfo.ApiErrorCode type) {
        this.type = type;
    }

    public ApiErrorInfo.ApiErrorCode getType() {
        return type;
    }
}
