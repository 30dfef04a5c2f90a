package app.nfc.pin;

/**
 * The applets (DF), PIN files and elementary files of the driver's license chip, with the
 * selector sent for each: the AID of an applet, the file id of a file, or the reference of a PIN.
 */
public enum FileIds {
    MAIN_APPLET(null),
    PIN1_FILE("81"),
    PIN2_FILE("82"),
    CARD_INFO_FILE("2F01"),
    DATA_APPLET("A0000002310100000000000000000000"),
    NAME_FILE("0003"),
    SUPPLEMENT_FILE("0005"),
    PROFILE_FILE("0001"),
    SUMMARY_FILE("0002"),
    HISTORY_FILE("0004"),
    ADDENDUM_FILE("0006"),
    SIGNATURE_FILE("0007"),
    BINARY_APPLET("A0000002310200000000000000000000"),
    BINARY_FILE("0001");

    /** Hex selector; null selects the master file. */
    public final String id;

    FileIds(String id) {
        this.id = id;
    }
}
