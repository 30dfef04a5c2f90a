/*
 * Holds a StringPair code and an int value; the constructor stores both the same way whatever kind
 * is passed, so kind never changes the fields.
 */
package app.chip;

public final class CodeResult {
    public StringPair code;
    public int value;

    public CodeResult(StringPair code, int value, int kind) {
        switch (kind) {
            case 1:
            default:
                this.code = code;
                this.value = value;
                return;
            case 0:
                this.code = code;
                this.value = value;
                return;
        }
    }
}
