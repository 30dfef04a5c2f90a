package app.chip;

/* SKELETON */
public class DocumentPresenter {
    public TaskRunner taskRunner;

}
