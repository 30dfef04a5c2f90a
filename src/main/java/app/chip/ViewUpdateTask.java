package app.chip;

/* SKELETON */
public class ViewUpdateTask {
    public Object target;
    public Object content;
    public DocumentVerificationFragment2 imageFragment;
    public DrivingHistoryImageState drivingHistoryState;
    public DocumentVerificationFragment2 guideFragment;
    public CardGuideType cardGuideType;

    public ViewUpdateTask(DocumentVerificationFragment2 imageFragment, DrivingHistoryImageState drivingHistoryState) {
        this.imageFragment = imageFragment;
        this.drivingHistoryState = drivingHistoryState;
    }

    public ViewUpdateTask(DocumentVerificationFragment2 guideFragment, CardGuideType cardGuideType) {
        this.guideFragment = guideFragment;
        this.cardGuideType = cardGuideType;
    }

}
