/*
 * Supplies the text for card JIS X 0208 codes that EUC-JP decoding cannot handle, built once into
 * a static map when the class loads.
 */
package app.chip;

import java.util.HashMap;
import java.util.Map;

/* SKELETON */
public class EucJpLookup {
    public Object data;
    public int width;
    public int height;
    public Object rotation;

    /**
     * Four hex digit JIS X 0208 codes (as read from the card) that the EUC-JP charset does not
     * decode, with their text: the NEC special characters of row 13 (circled numbers, Roman
     * numerals, unit and era signs).
     */
    public static final Map<String, String> table = new HashMap<>();

    /**
     * A flat list of pairs: each even index holds a four-digit code and the next index holds its
     * text. The length must stay even, or the loader reads past the end.
     */
    private static final String[] ROW13 = {
        "2D21", "\u2460", "2D22", "\u2461", "2D23", "\u2462", "2D24", "\u2463",
        "2D25", "\u2464", "2D26", "\u2465", "2D27", "\u2466", "2D28", "\u2467",
        "2D29", "\u2468", "2D2A", "\u2469", "2D2B", "\u246A", "2D2C", "\u246B",
        "2D2D", "\u246C", "2D2E", "\u246D", "2D2F", "\u246E", "2D30", "\u246F",
        "2D31", "\u2470", "2D32", "\u2471", "2D33", "\u2472", "2D34", "\u2473",
        "2D35", "\u2160", "2D36", "\u2161", "2D37", "\u2162", "2D38", "\u2163",
        "2D39", "\u2164", "2D3A", "\u2165", "2D3B", "\u2166", "2D3C", "\u2167",
        "2D3D", "\u2168", "2D3E", "\u2169", "2D40", "\u3349", "2D41", "\u3314",
        "2D42", "\u3322", "2D43", "\u334D", "2D44", "\u3318", "2D45", "\u3327",
        "2D46", "\u3303", "2D47", "\u3336", "2D48", "\u3351", "2D49", "\u3357",
        "2D4A", "\u330D", "2D4B", "\u3326", "2D4C", "\u3323", "2D4D", "\u332B",
        "2D4E", "\u334A", "2D4F", "\u333B", "2D50", "\u339C", "2D51", "\u339D",
        "2D52", "\u339E", "2D53", "\u338E", "2D54", "\u338F", "2D55", "\u33C4",
        "2D56", "\u33A1", "2D5F", "\u337B", "2D60", "\u301D", "2D61", "\u301F",
        "2D62", "\u2116", "2D63", "\u33CD", "2D64", "\u2121", "2D65", "\u32A4",
        "2D66", "\u32A5", "2D67", "\u32A6", "2D68", "\u32A7", "2D69", "\u32A8",
        "2D6A", "\u3231", "2D6B", "\u3232", "2D6C", "\u3239", "2D6D", "\u337E",
        "2D6E", "\u337D", "2D6F", "\u337C", "2D70", "\u2252", "2D71", "\u2261",
        "2D72", "\u222B", "2D73", "\u222E", "2D74", "\u2211", "2D75", "\u221A",
        "2D76", "\u22A5", "2D77", "\u2220", "2D78", "\u221F", "2D79", "\u22BF",
        "2D7A", "\u2235", "2D7B", "\u2229", "2D7C", "\u222A"
    };

    static {
        // Walks two entries at a time, so pair k sits at indices 2k and 2k+1; indices 0 and 1 give
        // the first key and its text.
        for (int i = 0; i < ROW13.length; i += 2) {
            // Keys are matched exactly and are in upper case, so a lookup with lower-case hex
            // digits finds nothing; a repeated key would keep the later text.
            table.put(ROW13[i], ROW13[i + 1]);
        }
    }
}
