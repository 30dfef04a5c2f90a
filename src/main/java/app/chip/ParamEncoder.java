package app.chip;

/* SKELETON */
public class ParamEncoder {
}
