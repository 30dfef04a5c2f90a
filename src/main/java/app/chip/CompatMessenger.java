package app.chip;

/* SKELETON */
public class CompatMessenger {
    public IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }

}
