package app.chip;

/* SKELETON */
public class Selection {
    public static Selection.Factory FACTORY;
    public static long ZERO;
    public long compositionRange;

    public Selection(long compositionRange) {
        this.compositionRange = compositionRange;
    }

}
