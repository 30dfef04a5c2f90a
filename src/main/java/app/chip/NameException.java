package app.chip;

/* SKELETON */
public class NameException extends RuntimeException {
    public String arg0;

    public NameException(String arg0) {
        this.arg0 = arg0;
    }

}
