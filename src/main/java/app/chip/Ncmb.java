package app.chip;

/* SKELETON */
public class Ncmb {
}
