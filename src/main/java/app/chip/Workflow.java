package app.chip;

/* SKELETON */
public class Workflow {
    public Object clockValue;
    public Object initialValue;
    public Object currentValue;

}
