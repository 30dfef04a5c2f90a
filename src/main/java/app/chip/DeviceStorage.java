package app.chip;

/* SKELETON */
public class DeviceStorage {
}
