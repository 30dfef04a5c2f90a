package app.chip;

/* SKELETON */
public class ListenerParcels {
}
