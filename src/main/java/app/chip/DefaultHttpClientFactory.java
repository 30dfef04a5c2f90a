package app.chip;

/* SKELETON */
public class DefaultHttpClientFactory {
}
