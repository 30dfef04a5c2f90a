package app.chip;

/* SKELETON */
public class StartViewStep {
    public ChipReadPresenter2 readPresenter;
    public int documentType;
    public String string;
    public boolean hasValidReader;

    public StartViewStep(ChipReadPresenter2 readPresenter, int documentType, String string, boolean hasValidReader) {
        this.readPresenter = readPresenter;
        this.documentType = documentType;
        this.string = string;
        this.hasValidReader = hasValidReader;
    }

}
