package app.chip;

/**
 * FlowScheduler subtype with no additional members.
 */
public interface ExtendedListener extends ResultCallback2 {
}
