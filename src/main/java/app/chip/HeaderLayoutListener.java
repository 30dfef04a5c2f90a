package app.chip;

/* SKELETON */
public class HeaderLayoutListener {
    public DocumentVerificationFragment self;

    public HeaderLayoutListener(DocumentVerificationFragment self) {
        this.self = self;
    }

}
