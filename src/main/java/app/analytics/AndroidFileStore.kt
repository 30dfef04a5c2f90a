/*
 * Writes, locates and deletes files in the app's private internal storage, reporting failures as
 * Either.Left. writeFile opens, writes and closes the stream, then resolves the File through
 * getFile.
 */
package app.analytics

import android.content.Context
import arrow.core.Either
import java.io.File
import java.io.FileOutputStream
import logging.AppLog

class AndroidFileStore(private val context: Context) : FileStore {

    override fun writeFile(bytes: ByteArray, name: String): Either<Exception, File> {
        // Typed as Any because it first holds the stream and then the Unit result of the write.
        // MODE_PRIVATE overwrites any existing file.
        var outcome: Either<Exception, Any> = Either.catchOrThrow<Exception, _> {
            context.openFileOutput(name, Context.MODE_PRIVATE)
        }

        if (outcome is Either.Right) {
            val fos = outcome.value as FileOutputStream
            outcome = try {
                Either.Right(fos.use { it.write(bytes) })
            } catch (exception: Exception) {
                AppLog.logger.logError(exception)
                Either.Left(exception)
            }
        }

        if (outcome is Either.Right) {
            return getFile(name)
        }

        // Reaching here means outcome is a Left, so only its error type matters.
        @Suppress("UNCHECKED_CAST")
        return outcome as Either<Exception, File>
    }

    override fun getFile(name: String): Either<Exception, File> {
        return Either.catchOrThrow<Exception, _> { context.getFileStreamPath(name) }
    }

    override fun deleteFile(file: File): Either<Exception, Boolean?> {
        return try {
            // A missing file gives Right(false), not an error.
            Either.Right(file.delete())
        } catch (exception: Exception) {
            AppLog.logger.logError(exception)
            Either.Left(exception)
        }
    }
}
