package app.chip;

/* SKELETON */
public class ListenerClient {
}
