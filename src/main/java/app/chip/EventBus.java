package app.chip;

/* SKELETON */
public class EventBus {
    public EventBus config;
    public EventBus task;
    public IsoDep isoDep;
    public Resources resources;
    public ScanResult scanResult;
    public ViewLocationInfo kpiTrackerService;
    public int arg0;
    public MultiTask multiTask;
    public Object arg1;

    public EventBus(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    public EventBus(Resources resources) {
        this.resources = resources;
    }

    public EventBus(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public EventBus(ViewLocationInfo kpiTrackerService) {
        this.kpiTrackerService = kpiTrackerService;
    }

    public EventBus(int arg0) {
        this.arg0 = arg0;
    }

    public EventBus(SessionState arg0) {
        this.arg0 = arg0;
    }

    public EventBus(MultiTask multiTask, Object arg1) {
        this.multiTask = multiTask;
        this.arg1 = arg1;
    }

    public EventBus(CaptureFlow arg0) {
        this.arg0 = arg0;
    }

    public ApduResult selectApplication(FileIds a0) {
        /* FILL */
    }

    // use: ApduResult selected = card.selectApplication(FileIds.APPLICATION);
    public ApduResult readCertificate(FileIds a0) {
        /* FILL */
    }

    // use: ApduResult read = card.readCertificate(FileIds.SIGNING_CERTIFICATE);
}
