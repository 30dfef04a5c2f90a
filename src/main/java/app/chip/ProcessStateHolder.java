package app.chip;

/* SKELETON */
public class ProcessStateHolder {
    public ProcessState state;

}
