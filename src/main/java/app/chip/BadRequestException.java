package app.chip;

/* SKELETON */
public class BadRequestException {
    public ResponseCodeException exception;

    public BadRequestException(ResponseCodeException exception) {
        this.exception = exception;
    }

}
