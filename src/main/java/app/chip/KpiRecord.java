package app.chip;

/* SKELETON */
public class KpiRecord {
    public StateStore store;
    public EmptyMarker services;
    public EventBus eventBus;
    public StateStore stateStore;
    public ServiceHolder serviceHolder;

    public KpiRecord(StateStore stateStore, ServiceHolder serviceHolder, EventBus eventBus) {
        this.stateStore = stateStore;
        this.serviceHolder = serviceHolder;
        this.eventBus = eventBus;
    }

}
