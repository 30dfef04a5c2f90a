package app.chip;

import java.util.Date;
import java.util.Objects;

import app.chip2.LoggerFactory;

/**
 * Terms-of-use repository: the API client, the scheduler results are delivered on, the parser
 * for server error details and the app and device information sent with requests.
 */
public final class ResultRepository {
    public final ChipCommandProcessor client;
    public final MainThreadScheduler scheduler;
    public final Codec errorParser;
    public final AppConfigProvider appConfig;
    public final DeviceInfoProvider deviceInfo;

    public ResultRepository(ChipCommandProcessor client, MainThreadScheduler scheduler, Codec errorParser,
            AppConfigProvider appConfig, DeviceInfoProvider deviceInfo) {
        this.client = client;
        this.scheduler = scheduler;
        this.errorParser = errorParser;
        this.appConfig = appConfig;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Starts from the exception registered for the status code; a server error gets its title and
     * message from the maintenance notice in the error detail.
     */
    public static Exception mapError(ResultRepository repository, ResponseCodeException error) {
        Exception result = LoggerFactory.createException(error.code);
        if (result instanceof ServerErrorException2) {
            ServerErrorException2 serverError = (ServerErrorException2) result;
            try {
                Objects.requireNonNull(repository.errorParser);
                ChipCommandProcessor notice = NoticeParser.parse(error.detail);
                serverError.title = (String) notice.data;
                serverError.message = new MaintenanceMessageBuilder(repository.appConfig.context)
                        .buildMessage((String) notice.text, (Date) notice.startDate, (Date) notice.endDate);
            } catch (DataException e) {
                result = new LocalizedErrorException(e, new ResourceProvider(repository.appConfig.context));
            }
        }
        return result;
    }
}
