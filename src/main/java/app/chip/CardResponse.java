package app.chip;

/* SKELETON */
public class CardResponse {
    public int statusCode;
    public ErrorDetail error;
    public Object message;

}
