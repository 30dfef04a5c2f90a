package app.chip;

/* SKELETON */
public class VerifyStorage {
    public Context menuRoot;

    public VerifyStorage(Context menuRoot) {
        this.menuRoot = menuRoot;
    }

}
