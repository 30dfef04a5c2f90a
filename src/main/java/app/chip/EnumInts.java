package app.chip;

/* SKELETON */
public class EnumInts {
}
