package app.chip;

/* SKELETON */
public class CardException extends RuntimeException {
    public JSONException e;
    public String arg0;

    public CardException(JSONException e) {
        this.e = e;
    }

    public CardException(IOException e) {
        this.e = e;
    }

    public CardException(String arg0) {
        this.arg0 = arg0;
    }

}
