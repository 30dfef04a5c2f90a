/*
 * A callback for a single integer code. notifyStatus is a default method that forwards the code
 * unchanged, so implementers only write onLicenseCode.
 */
package license;

/**
 * Told the SQRC reader's licence status codes (13 expired, 14 expires soon).
 */
public interface ExpiryNotifier {
    void onLicenseCode(int code);

    /** The camera fragment's name for {@link #onLicenseCode(int)}. */
    default void notifyStatus(int code) {
        onLicenseCode(code);
    }
}
