/*
 * Mutable pair of two strings, filled from the constructor's first two arguments for any value of
 * type.
 */
package app.chip;

public final class StringPair {
    public String first;
    public String second;

    public StringPair(final String first, final String second, final int type) {
        switch (type) {
            case 1:
                this.first = first;
                this.second = second;
                break;
            default:
                this.first = first;
                this.second = second;
        }
    }
}
