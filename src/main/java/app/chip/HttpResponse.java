package app.chip;

/* SKELETON */
public class HttpResponse {
}
