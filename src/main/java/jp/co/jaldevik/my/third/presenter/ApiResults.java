/*
 * Sorts an API answer into one of five reactions for the statement presenters. A top-level error
 * of the response decides first, by its error code, and the inquiry's business error info counts
 * only when there is none. Presenters switch on the Kind, then call code and isSessionError for
 * the message case.
 */
package jp.co.jaldevik.my.third.presenter;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.ErrorInfo;

/**
 * How a statement screen reacts to an answer: show it, ask for the app update, show the message
 * of the result code (a session problem sends the member back to the login), the service-stop
 * notice, or the business error of the inquiry.
 */
final class ApiResults {
    enum Kind { OK, UPDATE, MESSAGE, SERVICE_STOP, BUSINESS }

    private ApiResults() {
    }

    static Kind classify(ApiResponse response, ErrorInfo errorInfo) {
        // A null response with null errorInfo gives OK, so callers must still check their data for
        // null.
        if (response != null && response.hasError()) {
            switch (response.error.getErrorCode()) {
                case APP_VERSION_ERROR:
                    return Kind.UPDATE;
                case NOT_AVAILABLE_ERROR:
                case API_CLOSE:
                    return Kind.SERVICE_STOP;
                default:
                    return Kind.MESSAGE;
            }
        }
        return errorInfo != null ? Kind.BUSINESS : Kind.OK;
    }

    /**
     * Reads the code without a null check, so call it only when the response has an error.
     */
    static ApiErrorInfo.ApiErrorCode code(ApiResponse response) {
        return response.error.getErrorCode();
    }

    /** Session problems close the screen after the message (the member must log in again). */
    static boolean isSessionError(ApiErrorInfo.ApiErrorCode code) {
        switch (code) {
            case NONE_LOGIN_SESSION:
            case LOGIN_SYSTEM_INITIALIZATION:
            case RE_LOGIN:
            case USER_IDENTIFIER_EXPIRED:
                return true;
            default:
                return false;
        }
    }
}
