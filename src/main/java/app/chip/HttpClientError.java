package app.chip;

/* SKELETON */
public class HttpClientError {
}
