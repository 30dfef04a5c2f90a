package app.chip;

/* SKELETON */
public class NfcSdk {
    public NfcSdk logger;
    public NfcSdk tokenHolder;
    public NfcSdk cardReader;
    public NfcSdk dataHolder;
    public NfcSdk responseMapper;

}
