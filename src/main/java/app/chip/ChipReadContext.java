package app.chip;

/* SKELETON */
public class ChipReadContext {
    public BiometricManager biometricManager;
    public ChipReaderSession session;
    public ChipDataHolder dataHolder;
    public ResponseMapper mapper;

}
