package app.chip;

/* SKELETON */
public class RequestServiceProxy {
}
