package app.chip;

/* SKELETON */
public class MembershipType {
}
