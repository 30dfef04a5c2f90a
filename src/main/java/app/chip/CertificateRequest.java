package app.chip;

/* SKELETON */
public class CertificateRequest {
}
