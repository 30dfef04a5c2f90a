package app.chip;

/* SKELETON */
public class SendClass2 {
    public Object target;
    public Object title;
    public Object description;
    public Object image;
    public Object frameSpec;

}
