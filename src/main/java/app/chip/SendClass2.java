package app.chip;

/* SKELETON */
public class SendClass2 {
}
