package app.chip;

/* SKELETON */
public class ModuleMatrix {
    public Object height;
    public Object width;
    public Object array;

}
