package app.chip;

/* SKELETON */
public class NcmbException extends RuntimeException {
    public Exception e;

    public NcmbException(Exception e) {
        this.e = e;
    }

}
