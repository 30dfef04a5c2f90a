package app.chip;

/* SKELETON */
public class Duplex {
}
