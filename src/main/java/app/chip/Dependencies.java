/*
 * Plain holder for six collaborators handed over together, each in a public mutable field. The
 * constructor takes them in a different order from the fields and stores its ResultCallback2
 * arguments in FlowScheduler fields, so a ResultCallback2 must be a FlowScheduler.
 */
package app.chip;


public final class Dependencies {
    public KeyGroup context;
    public ApiInfoHolder tracker;
    public MarkerInterface scheduler;
    public ChipReadPresenter repository;
    public FlowScheduler secondaryTask;
    public FlowScheduler primaryTask;

    public Dependencies(
            KeyGroup context,
            ChipReadPresenter repository,
            ApiInfoHolder tracker,
            MarkerInterface scheduler,
            ResultCallback2 primaryTask,
            ResultCallback2 secondaryTask) {
        this.context = context;
        this.repository = repository;
        this.tracker = tracker;
        this.scheduler = scheduler;
        this.primaryTask = primaryTask;
        this.secondaryTask = secondaryTask;
    }
}
