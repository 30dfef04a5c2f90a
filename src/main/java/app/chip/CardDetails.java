package app.chip;

/* SKELETON */
public class CardDetails {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public int kind;
    public String lastText;

    public CardDetails(String firstText, String secondText, String thirdText, String fourthText, int kind, String lastText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.kind = kind;
        this.lastText = lastText;
    }

}
