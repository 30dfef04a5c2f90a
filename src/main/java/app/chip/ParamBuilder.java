package app.chip;

/* SKELETON */
public class ParamBuilder {
}
