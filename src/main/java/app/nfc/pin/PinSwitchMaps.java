/*
 * Fills two lookup tables once, when the class is initialised, that turn an ordinal into the case
 * number the switches in CardDataCodec use. Any entry not set here stays 0, which those switches
 * send to their default branches.
 */
package app.nfc.pin;

import app.chip.EnumOrdinalMapper;

/**
 * Tables that map the ordinals of the PIN utility and NFC process values to
 * the case numbers used by the switches in {@link CardDataCodec}.
 */
public final class PinSwitchMaps {
    public static final int[] pinUtilityMap = new int[EnumOrdinalMapper.pinUtilityValues().length];
    public static final int[] nfcProcessMap;

    static {
        try {
            pinUtilityMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            pinUtilityMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        nfcProcessMap = new int[EnumOrdinalMapper.nfcProcessValues().length];
        try {
            nfcProcessMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        // From here the mapping is not ordinal + 1: 10→6, 8→7, 5→8, 9→9, 6→10, 7→11.
        try {
            nfcProcessMap[10] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[8] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[5] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[9] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[6] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            nfcProcessMap[7] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
