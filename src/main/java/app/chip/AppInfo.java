package app.chip;

/* SKELETON */
public class AppInfo {
    public TextPair version;
    public String appId;

}
