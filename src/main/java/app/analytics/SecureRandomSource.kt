package app.analytics

import java.security.SecureRandom

/**
 * A concrete implementation of [RandomSource] backed by a [SecureRandom].
 */
public class SecureRandomSource(private val random: SecureRandom) : RandomSource {

    /**
     * The array length equals numBytes; zero yields an empty array.
     */
    override fun generateBytes(numBytes: Int): ByteArray {
        val bytes = ByteArray(size = numBytes)
        random.nextBytes(bytes)
        return bytes
    }

}
