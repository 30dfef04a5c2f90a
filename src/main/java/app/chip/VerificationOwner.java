package app.chip;

/* SKELETON */
public class VerificationOwner {
    public Object this$0;

}
