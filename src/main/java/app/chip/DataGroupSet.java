/*
 * Keeps a flag and a raw map of external characters keyed by code.
 */
package app.chip;

import java.util.HashMap;

/**
 * The external characters of a driver's license read (from DF1/EF03 and EF05): whether there are
 * any, and each character's data by its key.
 */
public class DataGroupSet {
    public boolean hasNames;
    public HashMap nameEntries;

    public DataGroupSet(boolean hasNames, HashMap nameEntries) {
        this.hasNames = hasNames;
        this.nameEntries = nameEntries;
    }

    /** The external character stored under the given code, or null. */
    public token.NameEntry lookup(String code) {
        // A missing key gives null, and a value of any other type fails the cast with a
        // ClassCastException.
        return (token.NameEntry) nameEntries.get(code);
    }

}
