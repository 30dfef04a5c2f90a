package app.chip;

/* SKELETON */
public class PaymentMethodDivision {
}
