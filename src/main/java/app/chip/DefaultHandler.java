package app.chip;

/* SKELETON */
public class DefaultHandler {
    public int arg0;

    public DefaultHandler(int arg0) {
        this.arg0 = arg0;
    }

}
