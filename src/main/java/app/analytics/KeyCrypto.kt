/*
 * Groups the random-byte, byte-splitting, encryption and decryption steps used to store and
 * recover a key, with failures returned as Either.Left.
 */
package app.analytics

import arrow.core.Either
import java.io.File

interface KeyCrypto {

    fun splitFileBytes(encryptedKeyFile: File, list: List<Int>): Either<Exception, List<ByteArray>>

    fun randomBytes(i: Int): ByteArray

    fun encrypt(iv: ByteArray, commonKey: ByteArray, target: ByteArray): Either<Exception, ByteArray>

    fun decrypt(iv: ByteArray, commonKey: ByteArray, target: ByteArray): Either<Exception, ByteArray>

}
