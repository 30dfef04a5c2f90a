/*
 * Holds the shared controller, the same counter object the flash step uses, the flash colours to
 * step through and an analytics target.
 */
package app.chip;

/** Moves the flash through its colours, a fixed number of frames each. */
public class FlashSequencer {
    public StepController controller;
    public FlashCounter counter;
    public FlashColors colors;
    public AnalyticsHost analytics;

    public FlashSequencer(StepController controller, FlashCounter counter, FlashColors colors, AnalyticsHost analytics) {
        this.controller = controller;
        this.counter = counter;
        this.colors = colors;
        this.analytics = analytics;
    }
}
