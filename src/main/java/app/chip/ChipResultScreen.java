package app.chip;

/* SKELETON */
public class ChipResultScreen {
    public String title;
    public String subtitle;
    public String number;
    public byte[] image;
    public String note;

    public ChipResultScreen(String title, String subtitle, String number, byte[] image, String note) {
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.image = image;
        this.note = note;
    }

}
