/*
 * Maps an HTTP error response to a specific exception type by status code. 400 and 401 become
 * fixed wrapper types; 409 parses the response detail for an API error code; 503 parses the detail
 * into a maintenance notice with title and time-range message. Other statuses become
 * WrappedException2. The mapper's fields supply the parsers, the message builder and the resources
 * for the fallback maintenance text.
 */
package app.chip;

import app.keys.KeyGroup;
import app.model.ChipCommandProcessor;
import app.parse.Action;

import java.util.Date;
import java.util.Objects;

public final class ResponseErrorMapper {

    public final HttpClient parser;
    public final KeyGroup logger;
    public final Marker deviceInfo;
    public final Action tokenParser;
    public final MaintenanceMessageBuilder clock;
    public final ResourceProvider resources;

    public ResponseErrorMapper(KeyGroup logger, DeviceInfoProvider deviceInfo, Action tokenParser, MaintenanceMessageBuilder clock, ResourceProvider resources, HttpClient httpClient) {
        this.logger = logger;
        this.deviceInfo = deviceInfo;
        this.tokenParser = tokenParser;
        this.clock = clock;
        this.resources = resources;
        this.parser = httpClient;
    }

    /**
     * Never throws for a parse failure: each failing branch falls back to another exception, which
     * is returned, not thrown. A null mapper throws NullPointerException first.
     */
    public static Exception toException(ResponseErrorMapper mapper, ResponseCodeException exception) {
        Objects.requireNonNull(mapper);

        int code = exception.code;
        Exception result;

        switch (code) {
            case 400:
                result = new BadRequestException(exception);
                break;
            case 401:
                result = new WrappedException3(exception);
                break;
            case 409:
                Exception child;
                try {
                    HttpClient httpClient = mapper.parser;
                    String detail = exception.detail;
                    Objects.requireNonNull(httpClient);
                    // A ValidationException from parsing the detail is caught below and wrapped
                    // itself, instead of the response exception.
                    ApiErrorCode code2 = HttpClient.parseError(detail);

                    String fasterXmlCode = code2.code;
                    boolean fasterxmlcode = false;
                    // The hash switch is only a quick pre-check; equals decides, so only the exact
                    // code "5021" gives WrappedException and every other code gives
                    // WrappedFlowException.
                    switch (fasterXmlCode.hashCode()) {
                        case 1626650:
                            if (fasterXmlCode.equals("5021")) {
                                fasterxmlcode = true;
                            }
                    }

                    if (fasterxmlcode) {
                        child = new WrappedException(exception);
                    } else {
                        child = new WrappedFlowException(exception);
                    }
                } catch (ValidationException ex) {
                    child = new WrappedFlowException(ex);
                }
                result = child;
                break;
            case 503:
                try {
                    ServerMaintenanceException error = new ServerMaintenanceException();
                    Action tokenParser = mapper.tokenParser;
                    String detail = exception.detail;
                    Objects.requireNonNull(tokenParser);
                    // The parsed notice supplies the title directly, while text and start and end
                    // dates go to the message builder to form one message.
                    ChipCommandProcessor token = Action.parse(detail);
                    error.title = (String) token.title;
                    error.message = mapper.clock.buildMessage((String) token.text, (Date) token.start, (Date) token.end);
                    result = error;
                } catch (DataException ex) {
                    result = new LocalizedErrorException(ex, mapper.resources);
                }
                break;
            default:
                result = new WrappedException2(exception);
                break;
        }
        return result;
    }

}
