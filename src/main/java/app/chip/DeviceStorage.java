package app.chip;

/* SKELETON */
public class DeviceStorage {
    public Context storageContext;

    public DeviceStorage(Context storageContext) {
        this.storageContext = storageContext;
    }

}
