/*
 * Bundles a MultiTask session, a request log, settings and a log marker; settings and analytics
 * are final, while session and navigator can be reassigned.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class ScreenComponents {
    public final ChipLogMarker analytics;
    public RequestLog navigator;
    public final Settings settings;
    public MultiTask session;

    public ScreenComponents(MultiTask multiTask, RequestLog requestLog, Settings settings, ChipLogMarker chipLogMarker) {
        this.session = multiTask;
        this.navigator = requestLog;
        this.settings = settings;
        this.analytics = chipLogMarker;
    }
}
