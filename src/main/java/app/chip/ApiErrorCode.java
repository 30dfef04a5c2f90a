package app.chip;

/* SKELETON */
public class ApiErrorCode {
    public String code;

}
