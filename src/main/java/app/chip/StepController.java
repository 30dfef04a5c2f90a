package app.chip;

/* SKELETON */
public class StepController {
}
