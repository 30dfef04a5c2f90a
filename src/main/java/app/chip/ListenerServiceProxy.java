package app.chip;

/* SKELETON */
public class ListenerServiceProxy {
}
