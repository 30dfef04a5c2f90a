package app.chip;

/* SKELETON */
public class HeaderUpdater {
    public ChipVerificationFragment fragment;
    public CardSummary summary;
    public HeaderContent header;

    public HeaderUpdater(ChipVerificationFragment fragment, CardSummary summary) {
        this.fragment = fragment;
        this.summary = summary;
    }

    public HeaderUpdater(ChipVerificationFragment fragment, HeaderContent header) {
        this.fragment = fragment;
        this.header = header;
    }

}
