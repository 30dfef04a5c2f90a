package app.chip;

/* SKELETON */
public class DocumentVerificationPresenter {
    public DefaultFlowScheduler frameBuffer;

}
