package app.chip;

/* SKELETON */
public class EncryptedCardResponse {
    public EncryptedCardResponse.Fields fields;
    public TextField hashField;
    public int resultCode;
    public String text;

}
