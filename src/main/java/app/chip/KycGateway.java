package app.chip;

/* SKELETON */
public class KycGateway {
}
