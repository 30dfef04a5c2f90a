package app.chip;

/* SKELETON */
public class InferenceModel {
}
