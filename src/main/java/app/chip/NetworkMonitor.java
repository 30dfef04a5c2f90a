package app.chip;

/* SKELETON */
public class NetworkMonitor {
}
