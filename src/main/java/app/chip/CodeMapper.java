/*
 * Maps a residence card type code to itself; for example, ordinal(2) returns 2.
 */
package app.chip;

/**
 * The residence card's type codes as the request builder reads them.
 */
public class CodeMapper {
    /** The ordinal of a type code: the code itself (0, 1, 2 ...). */
    public static int ordinal(int code) {
        return code;
    }
}
