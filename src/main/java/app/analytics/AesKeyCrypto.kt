/*
 * Provides AES/CBC encryption and decryption, random bytes and file splitting for the KeyCrypto
 * contract, returning failures as Either.Left. encrypt and decrypt share one private cipher helper
 * and differ only in mode.
 */
package app.analytics

import arrow.core.Either
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val PADDING_SCHEME = "AES/CBC/PKCS7Padding"
private const val ALGORITHM = "AES"

/**
 * An implementation of a [KeyCrypto] using AES/CBC encryption and decryption.
 */
public class AesKeyCrypto(private val randomSource: RandomSource) : KeyCrypto {

    // Splits the file's bytes into consecutive chunks of the given sizes.
    override fun splitFileBytes(
        encryptedKeyFile: File,
        list: List<Int>,
    ): Either<Exception, List<ByteArray>> = Either.catchOrThrow<Exception, _> {

        var splitBytes: List<List<Byte>> = listOf()
        var fileBytes: List<Byte> = encryptedKeyFile.readBytes().toList()
        var n = list

        // Each pass takes the next n[0] bytes and drops them. For a 112-byte file and sizes [16,
        // 16, 80], this gives three full chunks. A shorter file yields short or empty trailing
        // chunks, and bytes beyond the summed sizes are ignored.
        while(n.isNotEmpty()) {
            splitBytes = splitBytes + listOf(fileBytes.take(n[0]))
            fileBytes = fileBytes.drop(n[0])
            n = n.drop(1)
        }
        splitBytes.map { it.toByteArray() }
    }

    override fun randomBytes(i: Int): ByteArray {
        return randomSource.generateBytes(i)
    }

    override fun encrypt(
        iv: ByteArray,
        commonKey: ByteArray,
        target: ByteArray,
    ): Either<Exception, ByteArray> {
        return cipher(
            mode = Cipher.ENCRYPT_MODE,
            iv = iv,
            commonKey = commonKey,
            target = target,
        )
    }

    override fun decrypt(
        iv: ByteArray,
        commonKey: ByteArray,
        target: ByteArray,
    ): Either<Exception, ByteArray> {
        return cipher(
            mode = Cipher.DECRYPT_MODE,
            iv = iv,
            commonKey = commonKey,
            target = target,
        )
    }

    private fun cipher(
        mode: Int,
        iv: ByteArray,
        commonKey: ByteArray,
        target: ByteArray,
    ): Either<Exception, ByteArray> = Either.catchOrThrow<Exception, _> {
        // A fresh Cipher is built on every call. A key length that AES rejects, or an IV that is
        // not 16 bytes, makes init throw, which becomes Left.
        val cipher = Cipher.getInstance(PADDING_SCHEME).apply {
            val key = SecretKeySpec(commonKey, ALGORITHM)
            init(mode, key, IvParameterSpec(iv))
        }
        // With padding, ciphertext is rounded up to the next 16-byte multiple, so 64 bytes encrypt
        // to 80. A bad key or padding on decrypt throws, which also becomes Left.
        cipher.doFinal(target)
    }
}
