package app.chip;

/* SKELETON */
public class SerializationException extends RuntimeException {
    public JSONException e;

    public SerializationException(JSONException e) {
        this.e = e;
    }

}
