package app.chip;

/* SKELETON */
public class DefaultVerificationListener {
    public int arg0;

    public DefaultVerificationListener(int arg0) {
        this.arg0 = arg0;
    }

}
