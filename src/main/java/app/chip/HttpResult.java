package app.chip;

/* SKELETON */
public class HttpResult {
}
