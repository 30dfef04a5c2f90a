/*
 * Marker7 implementation with no members. Its constructor takes a VerifyContext and keeps nothing.
 */
package app.chip;

public final class VerifyFactory implements Marker7 {

    public VerifyFactory(VerifyContext context) {

    }
}
