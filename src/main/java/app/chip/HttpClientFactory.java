package app.chip;

/* SKELETON */
public class HttpClientFactory {
}
