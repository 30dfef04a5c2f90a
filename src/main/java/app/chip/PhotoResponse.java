package app.chip;

/* SKELETON */
public class PhotoResponse {
    public PhotoSession session;
    public PhotoError error;

    public PhotoResponse(PhotoSession session, PhotoError error) {
        this.session = session;
        this.error = error;
    }

}
