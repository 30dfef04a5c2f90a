package app.chip;

/* SKELETON */
public class PriorityResolver {
    public EventBus updateChecker;

    public PriorityResolver(EventBus updateChecker) {
        this.updateChecker = updateChecker;
    }

}
