/*
 * Plain mutable holder for a residence card read, filled field by field and handed to the mapper
 * unchanged.
 */
package app.chip;

import token.SecureKeys;

/**
 * The residence card's read as the mapper takes it: the card face and photo, the keys, two texts,
 * the flag, the info type and the code.
 */
public class CertRequestData {
    public byte[] primary;
    public byte[] secondary;
    public SecureKeys keys;
    public byte[] firstText;
    public byte[] secondText;
    public boolean flag;
    public int infoType;
    public int code;
}
