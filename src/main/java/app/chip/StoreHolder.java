package app.chip;

/* SKELETON */
public class StoreHolder {
    public StoreHolder store;
    public StoreHolder state;
    public StateStore stateStore;
    public int arg1;

    public StoreHolder(StateStore stateStore, int arg1) {
        this.stateStore = stateStore;
        this.arg1 = arg1;
    }

}
