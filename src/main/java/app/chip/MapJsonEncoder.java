package app.chip;

/* SKELETON */
public class MapJsonEncoder {
}
