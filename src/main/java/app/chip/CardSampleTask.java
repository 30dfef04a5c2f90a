package app.chip;

/* SKELETON */
public class CardSampleTask {
    public DocumentVerificationFragment2 sampleFragment;
    public CardGuideType arg1;

    public CardSampleTask(DocumentVerificationFragment2 sampleFragment, CardGuideType arg1) {
        this.sampleFragment = sampleFragment;
        this.arg1 = arg1;
    }

}
