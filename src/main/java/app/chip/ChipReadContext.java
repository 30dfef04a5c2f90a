/*
 * Groups the four collaborators passed together to a card read; the constructor stores them
 * exactly as given, and the fields stay public and mutable afterwards.
 */
package app.chip;

/**
 * What a card read ({@link PinVerifyTask}) runs with: the logger handle, the reader session with
 * the card and its PINs, the PIN attempts of the screen's card and the mapper of the read.
 */
public class ChipReadContext {
    public BiometricManager biometricManager;
    public ChipReaderSession session;
    public PinSession dataHolder;
    public ResponseMapper mapper;

    public ChipReadContext(BiometricManager biometricManager, ChipReaderSession session, PinSession dataHolder, ResponseMapper mapper) {
        this.biometricManager = biometricManager;
        this.session = session;
        this.dataHolder = dataHolder;
        this.mapper = mapper;
    }
}
