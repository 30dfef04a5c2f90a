package app.chip;

/* SKELETON */
public class CertificateInfo {
}
