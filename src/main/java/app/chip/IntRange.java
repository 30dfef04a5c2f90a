package app.chip;

/* SKELETON */
public class IntRange {
    public Object start;
    public Object end;
    public int startY0;
    public int toY0;
    public int arg2;

    public IntRange(int startY0, int toY0, int arg2) {
        this.startY0 = startY0;
        this.toY0 = toY0;
        this.arg2 = arg2;
    }

}
