package app.chip;

/* SKELETON */
public class ReadingPresenter {
    public TaskRunner taskRunner;

}
