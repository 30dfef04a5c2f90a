package app.chip;

/* SKELETON */
public class TaskInfo {
    public String name;
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public int arg4;
    public Object arg5;

    public TaskInfo(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

}
