package app.chip;

/* SKELETON */
public class SideImages {
    public ImageSlot front;
    public ImageSlot diagonal;
    public ImageSlot back;

}
