package app.chip;

/* SKELETON */
public class CertRequestData {
}
