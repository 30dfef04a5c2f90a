/*
 * Base for a retryable request: retryTask hands the callback straight to the subclass's process,
 * and newQuery and newStream build a RetrySubscriber or a DelayedTask for this request on the
 * given scheduler.
 */
package app.chip;

public abstract class AbstractRequest implements RetryTarget {
    public ErrorCallback config;
    public int attempts;
    public long timeoutMillis;

    public AbstractRequest() {
        this.attempts = 0;
        this.timeoutMillis = 0L;
    }

    @Override
    public final void retryTask(TaskCallback taskCallback) {
        this.process(taskCallback);
    }

    public abstract void process(TaskCallback exchange);

    /**
     * Reads attempts, timeoutMillis and config at call time, so set them before calling; the two
     * numbers are passed by value and later changes do not reach the built object.
     */
    public final RetrySubscriber newQuery(FlowScheduler stream) {
        return new RetrySubscriber(this, stream, this.attempts, this.timeoutMillis, this.config);
    }

    public final DelayedTask newStream(FlowScheduler stream) {
        return new DelayedTask(this, stream, this.attempts, this.timeoutMillis, this.config);
    }
}
