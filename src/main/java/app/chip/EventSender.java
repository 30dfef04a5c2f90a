package app.chip;

/**
 * Queues an event of the event logger for upload on the logger's scheduler.
 */
public final class EventSender {

    public static void send(EventLogger logger, KpiEvent event, FlowScheduler scheduler) {
        scheduler.post(new BatchUploadTask(logger, event));
    }
}
