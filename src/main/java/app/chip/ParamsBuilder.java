package app.chip;

/* SKELETON */
public class ParamsBuilder {
}
