package app.chip;

/* SKELETON */
public class ReadException extends RuntimeException {
    public String arg0;

    public ReadException(String arg0) {
        this.arg0 = arg0;
    }

}
