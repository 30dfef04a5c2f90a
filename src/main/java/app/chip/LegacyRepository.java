package app.chip;

/* SKELETON */
public class LegacyRepository {
    public KeyGroup keyGroup;
    public DeviceInfoProvider deviceInfoProvider;
    public Codec codec;
    public ConnectivityChecker connectivityChecker;
    public DeviceStorage deviceStorage;
    public RetryPolicy retryPolicy;

    public LegacyRepository(KeyGroup keyGroup, DeviceInfoProvider deviceInfoProvider, Codec codec, ConnectivityChecker connectivityChecker, DeviceStorage deviceStorage, RetryPolicy retryPolicy) {
        this.keyGroup = keyGroup;
        this.deviceInfoProvider = deviceInfoProvider;
        this.codec = codec;
        this.connectivityChecker = connectivityChecker;
        this.deviceStorage = deviceStorage;
        this.retryPolicy = retryPolicy;
    }

}
