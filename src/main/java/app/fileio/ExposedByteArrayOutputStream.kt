package app.fileio

import java.io.ByteArrayOutputStream

/**
 * An implementation of ByteArrayOutputStream that use protected attribute
 * buf on ByteArrayOutputStream class
 *
 * @param size the initial size to create an ExposedByteArrayOutputStream with
 */
internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Returns the internal array without copying; it may be longer than size(), so only the first
     * size() bytes hold written data.
     */
    fun getBuffer(): ByteArray = buf
}
