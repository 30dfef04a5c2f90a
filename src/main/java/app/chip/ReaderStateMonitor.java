package app.chip;

/* SKELETON */
public class ReaderStateMonitor {
}
