package app.chip;

/* SKELETON */
public class VerificationApi {
}
