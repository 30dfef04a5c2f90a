package app.chip;

/* SKELETON */
public class RequestHandler {
}
