package app.chip;

/* SKELETON */
public class AgreementTask {
}
