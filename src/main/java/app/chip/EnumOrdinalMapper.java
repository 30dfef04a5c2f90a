/*
 * Holds fixed id tables for PIN utilities and NFC processes, and maps a process id to its position
 * in the process table by a linear search.
 */
package app.chip;

/**
 * Turns the 1-based ids that the card data helpers take (PIN utility, NFC process) into the
 * ordinals that the switch tables in {@code app.nfc.pin.PinSwitchMaps} are indexed by.
 */
public class EnumOrdinalMapper {
    /** PIN utility ids: 1 checks the entered PINs, 2 checks the PIN held for the card type. */
    private static final int[] PIN_UTILITIES = {1, 2};

    /** NFC process (card type) ids, 1 to 11, in ordinal order. */
    private static final int[] NFC_PROCESSES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static int[] pinUtilityValues() {
        // Returns a copy, so a caller that changes the array cannot change the table.
        return PIN_UTILITIES.clone();
    }

    public static int[] nfcProcessValues() {
        return NFC_PROCESSES.clone();
    }

    /**
     * The ordinal of the value with this id; an unknown id gives -1, which fails the table lookup
     * of the caller.
     */
    public static int ordinalOf(int id) {
        // The ids run consecutively from 1, so id 1 gives 0 and id 11 gives 10, while 0 or 12 find
        // no match.
        for (int i = 0; i < NFC_PROCESSES.length; i++) {
            if (NFC_PROCESSES[i] == id) {
                return i;
            }
        }
        return -1;
    }
}
