package app.chip;

/* SKELETON */
public class ValuePair {
    public Object arg0;
    public int arg1;

    public ValuePair(Object arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public ValuePair(Object arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
