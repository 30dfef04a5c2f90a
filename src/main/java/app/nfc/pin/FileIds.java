/*
 * Each constant carries the hex selector the chip readers send; files are listed after the applet
 * they sit under, and ids repeat across applets.
 */
package app.nfc.pin;

/**
 * The applets (DF), PIN files and elementary files of the driver's license chip (and of the My
 * Number card's signing applet), with the
 * selector sent for each: the AID of an applet, the file id of a file, or the reference of a PIN.
 */
public enum FileIds {
    MAIN_APPLET(null),
    /**
     * One-byte PIN references (two hex digits), unlike the two-byte file ids.
     */
    PIN1_FILE("81"),
    PIN2_FILE("82"),
    CARD_INFO_FILE("2F01"),
    /**
     * 32 hex digits: a 16-byte AID.
     */
    DATA_APPLET("A0000002310100000000000000000000"),
    NAME_FILE("0003"),
    SUPPLEMENT_FILE("0005"),
    PROFILE_FILE("0001"),
    SUMMARY_FILE("0002"),
    HISTORY_FILE("0004"),
    ADDENDUM_FILE("0006"),
    SIGNATURE_FILE("0007"),
    BINARY_APPLET("A0000002310200000000000000000000"),
    /**
     * 0001 is also PROFILE_FILE, SIGNING_CERTIFICATE and CARD_FACE_BACK; the applet selected
     * before decides which file it reads.
     */
    BINARY_FILE("0001"),
    /** My Number card, public key (JPKI) applet: signing PIN, signing key, signing certificate. */
    APPLICATION("D392F000260100000001"),
    SIGNING_PIN("001B"),
    SIGNING_KEY("001A"),
    SIGNING_CERTIFICATE("0001"),
    /** My Number card, card face applet: PIN B (birth date, expiry year, security code), the two faces. */
    CARD_FACE_APPLET("D3921000310001010402"),
    CARD_FACE_PIN("0012"),
    CARD_FACE_FRONT("0002"),
    CARD_FACE_BACK("0001"),
    /** Residence card: the card face and photograph, the back's entries, the signature (DF1-DF3). */
    RESIDENCE_FACE_APPLET("D392F0004F0200000000000000000000"),
    RESIDENCE_BACK_APPLET("D392F0004F0300000000000000000000"),
    RESIDENCE_SIGNATURE_APPLET("D392F0004F0400000000000000000000");

    /** Hex selector; null selects the master file. */
    public final String id;

    FileIds(String id) {
        this.id = id;
    }
}
