/*
 * Bundles six collaborators in public, non-final fields that the constructor fills and any holder
 * may reassign.
 */
package app.chip;

import app.dispatch.TaskDispatcher;
import keys.KeyGroup;

public final class ServiceBundle3 {
    public KeyGroup reader;
    public FlowScheduler primary;
    public FlowScheduler secondary;
    public MarkerInterface store;
    public TaskDispatcher clock;
    public ChipReadPresenter logger;
    /**
     * The two task runners go to primary and secondary in argument order, so swapping the
     * arguments swaps which runner each field holds.
     */
    public ServiceBundle3(KeyGroup keyGroup, TaskRunner flowScheduler, TaskRunner flowScheduler2, MarkerInterface readerGateKeeper, TaskDispatcher mainThreadTaskDispatcher, ChipReadPresenter chipReadPresenter) {
        reader = keyGroup;
        primary = flowScheduler;
        secondary = flowScheduler2;
        store = readerGateKeeper;
        clock = mainThreadTaskDispatcher;
        logger = chipReadPresenter;
    }
}
