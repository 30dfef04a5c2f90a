package app.chip;

/* SKELETON */
public class CardSummary {
    public String firstLine;
    public String secondLine;
    public String thirdLine;
    public byte[] image;
    public String fourthLine;

    public CardSummary(String firstLine, String secondLine, String thirdLine, byte[] image, String fourthLine) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.image = image;
        this.fourthLine = fourthLine;
    }

}
