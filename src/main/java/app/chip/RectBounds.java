package app.chip;

/* SKELETON */
public class RectBounds {
    public int arg0;
    public int arg1;
    public int arg2;
    public int arg3;

    public RectBounds(int arg0, int arg1, int arg2, int arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

}
