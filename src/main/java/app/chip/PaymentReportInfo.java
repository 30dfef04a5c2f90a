package app.chip;

/* SKELETON */
public enum PaymentReportInfo {
}
