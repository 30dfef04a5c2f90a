package app.chip;

import app.analytics2.RequestTask;
import java.io.IOException;
import java.util.ArrayList;

public final class BatchUploadTask implements Action {
    public final EventLogger context;
    public final KpiEvent request;

    public BatchUploadTask(EventLogger context, KpiEvent request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void run() {
        final EventLogger thisFactory = this.context;
        final TextPair deviceContext = thisFactory.clock.result;
        final RequestTask batchService = thisFactory.session;

        ((ArrayList<KpiEvent>) batchService.input).add(this.request);

        if (deviceContext != null) {
            String deviceId = deviceContext.second;
            String deviceCode = deviceContext.first;
            String sessionId = thisFactory.currentUserId();

            // The sender is created lazily, once, from the first device label seen.
            if (((RequestTask) batchService.extra).input == null) {
                ((RequestTask) batchService.extra).input = new RequestTask(deviceId, (BiometricManager) ((RequestTask) batchService.extra).owner);
            }

            try {
                LogBatch batchPayload = AppFactory.toLogBatch((ArrayList) batchService.input);
                ((RequestTask) batchService.extra).sendClientLogs(sessionId, deviceCode, ((DeviceInfoProvider) (Marker) batchService.owner).toJson(), batchPayload);
                ((ArrayList) batchService.input).clear();
            } catch (JsonParseException2 logbatchXmlError) {
                ((ArrayList) batchService.input).clear();
            } catch (CardException | JsonParseException | IOException xmlError) {}
        }
    }
}
