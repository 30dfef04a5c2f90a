package app.chip;

/* SKELETON */
public class ApiRepository {
    public RequestTask requestTask;
    public DeviceInfoProvider deviceInfoProvider;
    public Codec codec;
    public ConnectivityChecker connectivityChecker;
    public DeviceStorage deviceStorage;
    public PayloadCipher payloadCipher;
    public Codec hashCodec;

    public ApiRepository(RequestTask requestTask, DeviceInfoProvider deviceInfoProvider, Codec codec, ConnectivityChecker connectivityChecker, DeviceStorage deviceStorage, PayloadCipher payloadCipher, Codec hashCodec) {
        this.requestTask = requestTask;
        this.deviceInfoProvider = deviceInfoProvider;
        this.codec = codec;
        this.connectivityChecker = connectivityChecker;
        this.deviceStorage = deviceStorage;
        this.payloadCipher = payloadCipher;
        this.hashCodec = hashCodec;
    }

}
