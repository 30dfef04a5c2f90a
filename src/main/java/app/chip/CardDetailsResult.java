package app.chip;

/* SKELETON */
public class CardDetailsResult {
    public CardDetails details;
    public TextField hashField;
    public int resultCode;
    public String text;

    public CardDetailsResult(CardDetails details, TextField hashField, int resultCode, String text) {
        this.details = details;
        this.hashField = hashField;
        this.resultCode = resultCode;
        this.text = text;
    }

}
