package app.chip;

/* SKELETON */
public class Job {
    public int arg0;
    public Object arg1;
    public ChipReadPresenter2 readPresenter;

    public Job(int arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public Job(ChipReadPresenter2 readPresenter) {
        this.readPresenter = readPresenter;
    }

}
