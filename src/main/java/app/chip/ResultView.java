package app.chip;

/* SKELETON */
public class ResultView {
    public Object status;
    public Object code;
    public Object detailCode;
    public Object detailMessage;

}
