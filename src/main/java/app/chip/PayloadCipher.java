package app.chip;

/* SKELETON */
public class PayloadCipher {
}
