package app.chip;

/* SKELETON */
public class NetworkHandler {
}
