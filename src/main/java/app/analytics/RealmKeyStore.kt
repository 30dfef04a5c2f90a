package app.analytics

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.flatMap
import java.io.File

public class RealmKeyStore(private val crypto: KeyCrypto, private val fileStore: FileStore) {

    /**
     * Reads the Realm key from the encrypted key file, creating that file from the old
     * key file (or a new random key) first if needed, then deletes the old key file.
     */
    fun setUpKey(): Either<Exception, ByteArray> = either.eager {
        // Both lookups only resolve paths; a missing file is not an error here.
        val oldFile = fileStore.getFile("key").bind()
        val newFile = fileStore.getFile("rkvalue").bind()
        // After this the new file always exists, either reused or freshly written.
        val encryptedKeyFile = createEncryptedKeyFile(oldFile, newFile).bind()
        val realmKey = getRealmKey(encryptedKeyFile).bind()
        // The old plain key file is deleted only after decrypting succeeds, so a failure leaves it
        // available for retry.
        fileStore.deleteFile(oldFile).bind()
        realmKey
    }

    fun createEncryptedKeyFile(oldFile: File, newFile: File): Either<Exception, File> {
        // An existing encrypted file wins, and the old file is ignored.
        if (newFile.exists()) {
            return Either.Right(newFile)
        }
        return loadOrCreateKey(oldFile).flatMap { key ->
            val iv = randomBytes(16)
            val commonKey = randomBytes(16)
            saveEncryptedKey(iv, commonKey, key, newFile.name)
        }
    }

    fun loadOrCreateKey(oldFile: File): Either<Exception, ByteArray> = Either.catchOrThrow<Exception, _> {
        if (oldFile.exists()) {
            oldFile.readBytes()
        } else {
            // A fresh Realm key is 64 bytes, the length Realm requires for encryption.
            randomBytes(64)
        }
    }

    fun saveEncryptedKey(
        iv: ByteArray,
        commonKey: ByteArray,
        target: ByteArray,
        fileName: String,
    ): Either<Exception, File> =
        encryptKey(iv, commonKey, target).flatMap { fileStore.writeFile(it, fileName) }

    // The stored bytes are the IV, then the common key, then the encrypted key.
    fun encryptKey(
        iv: ByteArray,
        commonKey: ByteArray,
        target: ByteArray,
    ): Either<Exception, ByteArray> =
        crypto.encrypt(iv, commonKey, target).map { iv + commonKey + it }

    fun getRealmKey(encryptedKeyFile: File): Either<Exception, ByteArray> = either.eager {
        // The layout is 16 bytes of IV, 16 of common key, and 80 of ciphertext, which is a 64-byte
        // key after padding.
        val parts = crypto.splitFileBytes(encryptedKeyFile, listOf(16, 16, 80)).bind()
        crypto.decrypt(parts[0], parts[1], parts[2]).bind()
    }

    fun randomBytes(i: Int): ByteArray {
        return crypto.randomBytes(i)
    }
}
