/*
 * Immutable result of reading basic personal info, holding a result code with its message and the
 * raw byte values of each item. Names have a full form plus main and bracketed alias parts, and
 * each has an alternative-character counterpart. The birth date is also passed up to DateInfo so
 * code reading that class sees it.
 */
package app.chip;

/**
 * The basic personal info read from the signing certificate: name (with the part in brackets
 * apart), gender, birth date (the date the header check reads), address and the alternative
 * characters of name and address.
 */
public class CertificateInfo extends DateInfo {
    public final int code;
    public final String message;
    public final byte[] name;
    public final byte[] nameMain;
    public final byte[] nameAlias;
    public final byte[] gender;
    public final byte[] birthDate;
    public final byte[] address;
    public final byte[] altName;
    public final byte[] altNameMain;
    public final byte[] altNameAlias;
    public final byte[] altAddress;
    public final boolean hasAlias;

    public CertificateInfo(int code, String message, byte[] name, byte[] nameMain, byte[] nameAlias, byte[] gender,
            byte[] birthDate, byte[] address, byte[] altName, byte[] altNameMain, byte[] altNameAlias, byte[] altAddress,
            boolean hasAlias) {
        this.code = code;
        this.message = message;
        this.name = name;
        this.nameMain = nameMain;
        this.nameAlias = nameAlias;
        this.gender = gender;
        this.birthDate = birthDate;
        this.address = address;
        this.altName = altName;
        this.altNameMain = altNameMain;
        this.altNameAlias = altNameAlias;
        this.altAddress = altAddress;
        this.hasAlias = hasAlias;
        // The inherited date field gets the same birthDate array, not a copy, so a change to its
        // contents shows through both fields.
        this.date = birthDate;
    }
}
