package app.chip;

/* SKELETON */
public class HeaderFields {
    public String text;
    public Object third;
    public Object second;
    public Object first;

}
