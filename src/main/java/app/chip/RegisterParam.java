package app.chip;

/* SKELETON */
public class RegisterParam {
}
