package app.chip;

/* SKELETON */
public class RequestApi {
}
