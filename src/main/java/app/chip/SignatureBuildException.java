package app.chip;

/* SKELETON */
public class SignatureBuildException extends RuntimeException {
    public JsonDecodeException e;

    public SignatureBuildException(JsonDecodeException e) {
        this.e = e;
    }

}
