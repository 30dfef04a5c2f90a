package app.chip;

/* SKELETON */
public class RequestTask {
}
