/*
 * Copies the given stream into a file of that name in the app's files directory.
 */
package app.clock

import android.content.Context
import java.io.File
import java.io.InputStream

/**
 * The app's private file storage: saves a stream under a name in the files directory, replacing
 * any earlier file of that name.
 */
class Clock(private val context: Context) {
    fun saveFile(name: String, stream: InputStream) {
        // use closes both streams, even when copying fails.
        stream.use { input -> File(context.filesDir, name).outputStream().use { input.copyTo(it) } }
    }
}
