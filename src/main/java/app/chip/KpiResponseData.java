/*
 * Mutable holder for five values that the constructor stores as given, without copying the int and
 * string arrays it receives.
 */
package app.chip;

/* SKELETON */
public class KpiResponseData {
    public int[] completedProcess;
    public int arg1;
    public int arg2;
    public String[] strArr;
    public int arg4;

    public KpiResponseData(int[] completedProcess, int arg1, int arg2, String[] strArr, int arg4) {
        this.completedProcess = completedProcess;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.strArr = strArr;
        this.arg4 = arg4;
    }

}
