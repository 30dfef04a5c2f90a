package app.chip;

/* SKELETON */
public class ChipError {
    public ErrorCode2 resultCode;

}
