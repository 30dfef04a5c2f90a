package app.chip;

/* SKELETON */
public class Processor {
}
