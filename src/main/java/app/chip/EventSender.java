/*
 * Forwards a KPI event to the given logger's send method.
 */
package app.chip;

/**
 * Queues an event of the event logger for upload; the scheduler argument is the logger's own.
 */
public final class EventSender {
    /**
     * Static helper only; instances are not created.
     */
    private EventSender() {
    }

    public static void send(EventLogger logger, KpiEvent event, FlowScheduler scheduler) {
        logger.send(event);
    }
}
