/*
 * Holds a residence card read: the constructor writes the card fields inherited from
 * CertRequestData besides its own result code and message.
 */
package app.chip;

import token.SecureKeys;

/**
 * The residence card's read (by {@link ChipCardReader}): the result code (0 on success) and its
 * message, and the card as the mapper takes it: the card face image and the photograph, the
 * signature's check code and certificate, the two permission fields of the back, whether the back
 * holds an update entry, and the card type (0 residence card, 1 special permanent resident).
 */
public class ResidenceCardResult extends CertRequestData {
    public int resultCode;
    public String message;

    public ResidenceCardResult(int resultCode, String message, byte[] primary, byte[] secondary, SecureKeys keys,
            byte[] firstText, byte[] secondText, boolean flag, int infoType) {
        this.resultCode = resultCode;
        this.message = message;
        this.primary = primary;
        this.secondary = secondary;
        this.keys = keys;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
        this.infoType = infoType;
    }

    public ResidenceCardResult(int resultCode, String message) {
        // Error form: every card field is null, the flag false and infoType 0, which also reads as
        // a residence card, so callers must check resultCode before the card type.
        this(resultCode, message, null, null, null, null, null, false, 0);
    }
}
