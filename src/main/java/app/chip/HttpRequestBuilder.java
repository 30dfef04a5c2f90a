package app.chip;

/* SKELETON */
public class HttpRequestBuilder {
}
