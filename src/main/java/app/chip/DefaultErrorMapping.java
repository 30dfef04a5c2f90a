package app.chip;

/* SKELETON */
public class DefaultErrorMapping {
    public int arg0;

    public DefaultErrorMapping(int arg0) {
        this.arg0 = arg0;
    }

}
