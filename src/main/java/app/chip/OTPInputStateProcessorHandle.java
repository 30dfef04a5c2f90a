package app.chip;

/* SKELETON */
public class OTPInputStateProcessorHandle {
}
