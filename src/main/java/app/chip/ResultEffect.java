package app.chip;

/* SKELETON */
public class ResultEffect {
    public ActionTask task;
    public Object apiInfoHolder;
    public Object worker;
    public ActionTask actionTask;
    public KycSubmitter imageLoader;
    public ResultCallback2 startWorker;
    public ChipLogMarker appMarker;

    public ResultEffect(ActionTask actionTask, ApiInfoHolder apiInfoHolder, KycSubmitter imageLoader, ResultCallback2 startWorker, ChipLogMarker appMarker) {
        this.actionTask = actionTask;
        this.apiInfoHolder = apiInfoHolder;
        this.imageLoader = imageLoader;
        this.startWorker = startWorker;
        this.appMarker = appMarker;
    }

}
