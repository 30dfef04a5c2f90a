package app.chip;

/* SKELETON */
public class ApiResponse {
    public int statusCode;
    public Object body;

}
