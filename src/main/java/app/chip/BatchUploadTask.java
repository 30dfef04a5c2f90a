/*
 * Queues one analytics event on the tracker's session and then tries to upload everything queued
 * as a single log batch. The upload runs only when both the clock's device pair and the sink's
 * user value are present; otherwise events simply accumulate for a later run. A successful send or
 * a JsonParseException2 clears the queue, while CardException, JsonParseException or IOException
 * leave it intact, so those events go out with the next attempt.
 */
package app.chip;

import app.analytics2.RequestTask;
import config.ClientSettings;
import java.io.IOException;
import java.util.ArrayList;

public final class BatchUploadTask implements Action {
    public final AnalyticsTracker context;
    public final AnalyticsEvent request;

    public BatchUploadTask(AnalyticsTracker context, AnalyticsEvent request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void run() {
        final AnalyticsTracker thisFactory = this.context;
        final NameValuePair userContext = (NameValuePair) thisFactory.sink.value;
        final TextPair deviceContext = thisFactory.clock.pair;
        final RequestTask batchService = thisFactory.session;

        ((ArrayList<AnalyticsEvent>) batchService.input).add(this.request);

        if (deviceContext != null && userContext != null) {
            String deviceId = deviceContext.label;
            String deviceCode = deviceContext.code;
            String sessionId = userContext.name;

            // The upload client is created lazily from the device label on first upload and reused
            // on later runs.
            if (((RequestTask) batchService.extra).input == null) {
                ((RequestTask) batchService.extra).input = new RequestTask(deviceId, (ClientSettings) ((RequestTask) batchService.extra).owner);
            }

            try {
                LogBatch batchPayload = AppFactory.buildLogBatch((ArrayList) batchService.input);
                ((RequestTask) batchService.extra).sendClientLogs(sessionId, deviceCode, ((DeviceInfoProvider) (Marker) batchService.owner).toJson(), batchPayload);
                ((ArrayList) batchService.input).clear();
            } catch (JsonParseException2 logbatchXmlError) {
                ((ArrayList) batchService.input).clear();
            } catch (CardException | JsonParseException | IOException xmlError) {}
        }
    }
}
