/*
 * Immutable carrier of one API status code posted on the EventBus.
 */
package jp.co.jaldevik.my.event;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * Posted on the EventBus when the server reports a system status (app version, login session)
 * that the screen in front must show.
 */
public class SystemStatusEvent {
    /**
     * Read through getStatus. The constructor stores whatever code it gets, null included.
     */
    private final ApiErrorInfo.ApiErrorCode status;

    public SystemStatusEvent(ApiErrorInfo.ApiErrorCode status) {
        this.status = status;
    }

    public ApiErrorInfo.ApiErrorCode getStatus() {
        return status;
    }
}
