package app.chip;

/* SKELETON */
public class CardData {
    public String title;
    public String subtitle;
    public String number;
    public String note;
    public Object image;

}
