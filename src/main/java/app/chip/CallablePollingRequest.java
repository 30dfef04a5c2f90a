package app.chip;

/* SKELETON */
public class CallablePollingRequest {
}
