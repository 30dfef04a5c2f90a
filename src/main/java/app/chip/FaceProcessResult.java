package app.chip;

/* SKELETON */
public class FaceProcessResult {
    public Object completedProcess;
    public int selfieResult;
    public int result;
    public int motionResult;
    public String[] extraInfo;
    public int arg4;

    public FaceProcessResult(int[] completedProcess, int result, int motionResult, String[] extraInfo, int arg4) {
        this.completedProcess = completedProcess;
        this.result = result;
        this.motionResult = motionResult;
        this.extraInfo = extraInfo;
        this.arg4 = arg4;
    }

}
