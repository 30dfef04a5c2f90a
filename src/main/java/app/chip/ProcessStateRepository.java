package app.chip;

/* SKELETON */
public class ProcessStateRepository {
    public ProcessStateRepository holder;

}
