package app.chip;

/* SKELETON */
public class ReaderController {
    public BiometricManager logger;
    public ReaderConfig config;
    public FlowScheduler scheduler;

}
