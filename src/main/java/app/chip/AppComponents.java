package app.chip;

import v5.KpiConfig;

/* SKELETON */
public class AppComponents {
    public AppComponents sessionResetter;
    public ResultMarker sessionStarter;
    public SessionResetter arg0;
    public ApiCache arg1;
    public PreferenceRepository arg2;
    public NetworkMonitor arg3;
    public Stopwatch arg4;
    public AppInfo arg5;
    public KpiConfig arg6;
    public VerifyContext arg7;
    public ScreenDependencies arg8;
    public ResultMarker arg9;
    public MultiTask arg10;
    public UploadChannel arg11;
    public UploadChannel arg12;
    public UploadChannel arg13;
    public ChipLogMarker arg14;

    public AppComponents(SessionResetter arg0, ApiCache arg1, PreferenceRepository arg2, NetworkMonitor arg3, Stopwatch arg4, AppInfo arg5, KpiConfig arg6, VerifyContext arg7, ScreenDependencies arg8, ResultMarker arg9, MultiTask arg10, UploadChannel arg11, UploadChannel arg12, UploadChannel arg13, ChipLogMarker arg14) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
    }

}
