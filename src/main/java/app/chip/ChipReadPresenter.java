/*
 * Bundles a log marker with a ProcessState; each presenter starts with a fresh state, and
 * chipSession can be swapped while logMarker stays fixed.
 */
package app.chip;

/**
 * Holds the state of one IC chip reading session and the log it reports errors to; the
 * {@link StepMachine}s of the session all work on it.
 */
public class ChipReadPresenter {
    public final ChipLogMarker logMarker;
    public ProcessState chipSession;

    public ChipReadPresenter(ChipLogMarker logMarker) {
        this.logMarker = logMarker;
        this.chipSession = new ProcessState();
    }
}
