/*
 * Adds no behaviour to Dispatcher; it only marks the scheduler's role.
 */
package app.chip;

/** The main thread's dispatcher. */
public class UiDispatcher extends Dispatcher {
    public UiDispatcher(FlowScheduler mainScheduler) {
        super(mainScheduler);
    }
}
