package app.chip;

/* SKELETON */
public class StateStore {
    public RestartState state;
    public StateStore config;
    public ChipLogMarker storeAnalyticsHost;
    public int arg1;
    public Job job;
    public StateStore stateStore;
    public NoopMarker noopMarker;

    public StateStore(ChipLogMarker storeAnalyticsHost, int arg1) {
        this.storeAnalyticsHost = storeAnalyticsHost;
        this.arg1 = arg1;
    }

    public StateStore(Job job, StateStore stateStore) {
        this.job = job;
        this.stateStore = stateStore;
    }

    public StateStore(NoopMarker noopMarker, StateStore stateStore) {
        this.noopMarker = noopMarker;
        this.stateStore = stateStore;
    }

}
