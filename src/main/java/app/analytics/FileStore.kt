/*
 * Abstracts file writing, lookup and deletion, reporting failures as Either.Left values instead of
 * throwing.
 */
package app.analytics

import arrow.core.Either
import java.io.File

interface FileStore {

    fun writeFile(bytes: ByteArray, name: String): Either<Exception, File>

    fun getFile(name: String): Either<Exception, File>

    fun deleteFile(file: File): Either<Exception, Boolean?>

}
