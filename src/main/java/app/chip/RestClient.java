package app.chip;

/* SKELETON */
public class RestClient {
}
