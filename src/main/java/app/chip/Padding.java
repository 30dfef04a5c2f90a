package app.chip;

/* SKELETON */
public class Padding {
    public Object left;
    public Object top;
    public Object right;
    public Object bottom;

}
