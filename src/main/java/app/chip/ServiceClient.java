package app.chip;

/* SKELETON */
public class ServiceClient {
}
