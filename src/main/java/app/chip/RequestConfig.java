package app.chip;

/* SKELETON */
public class RequestConfig {
}
