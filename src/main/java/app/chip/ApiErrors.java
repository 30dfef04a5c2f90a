/*
 * Turns a failed eKYC API answer into the exception type the screens handle, keyed only on its
 * HTTP status. forStatus picks the type; map builds on it, and only for 503 does it read the
 * answer's detail and fill the maintenance title and message.
 */
package app.chip;

import android.content.Context;

/**
 * Turns an unexpected HTTP status of the eKYC API into the exception the screens handle:
 * 400 invalid request, 401 expired token, 499 restart, 503 maintenance (with the server's
 * notice as title and message), anything else a generic {@link EkycException}.
 */
public final class ApiErrors {
    private ApiErrors() {
    }

    /**
     * Each call returns a new instance, so map can set fields on it safely. Any status not listed,
     * including the 16001/16999 request-failure codes of ApiResponse, becomes a plain
     * EkycException.
     */
    public static Exception forStatus(int statusCode) {
        switch (statusCode) {
            case 400:
                return new InvalidRequestException();
            case 401:
                return new TokenExpiredException();
            case 499:
                return new RestartException();
            case 503:
                return new ServerMaintenanceException();
            default:
                return new EkycException();
        }
    }

    /**
     * The exception for a failed answer; a maintenance answer gets the notice from its body, or
     * the fixed maintenance texts when the body is not a notice.
     */
    public static Exception map(ResponseCodeException error, Context context) {
        // Every status except 503 is returned exactly as forStatus built it.
        Exception result = forStatus(error.code);
        if (result instanceof ServerMaintenanceException) {
            ServerMaintenanceException serverError = (ServerMaintenanceException) result;
            try {
                // If parsing the detail or building the message throws DataException, the
                // maintenance exception is dropped and a LocalizedErrorException is returned
                // instead.
                MaintenanceNotice notice = MaintenanceNotice.parse(error.detail);
                serverError.title = notice.title;
                // The message is built from the notice text plus its start and end dates; the
                // title is taken from the notice unchanged.
                serverError.message = new MaintenanceMessageBuilder(context)
                        .buildMessage(notice.text, notice.startDate, notice.endDate);
            } catch (DataException e) {
                return new LocalizedErrorException(e, new ResourceProvider(context));
            }
        }
        return result;
    }
}
