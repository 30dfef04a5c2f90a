package app.analytics

/**
 * An abstraction over a cryptographically secure source of random bytes.
 *
 * @see SecureRandom
 */
public interface RandomSource {

    /**
     * Generates a byte array of the provided length with cryptographically secure
     * random data.
     *
     * @param numBytes The number of bytes to generate
     *
     * @return A [ByteArray] containing the provided number of bytes
     */
    public fun generateBytes(numBytes: Int): ByteArray
}
