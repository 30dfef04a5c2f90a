package app.chip;

/* SKELETON */
public class PollingRequest {
}
