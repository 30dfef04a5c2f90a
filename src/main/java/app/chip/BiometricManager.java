/*
 * Wraps a single int kind fixed at construction.
 */
package app.chip;

/**
 * Handle of a platform service (logger, clock) chosen by kind. Its calls were inlined into the
 * callers, which only require a handle to be present.
 */
public final class BiometricManager {
    public final int kind;

    public BiometricManager(int kind) {
        this.kind = kind;
    }

    /** The logger handle of the chip flow (kind 3). */
    public static BiometricManager getBiometricManager() {
        // Returns a new instance on every call, so handles are never shared or cached.
        return new BiometricManager(3);
    }
}
