/*
 * Wraps a DiskLruCache as a DiskCache, hashing every key before lookups and edits. Each entry is
 * exposed as a metadata file at index 0 and a data file at index 1. A snapshot can become an
 * editor, and a committed editor can become a snapshot again; both switches lock on the underlying
 * cache.
 */
package app.diskcache

import ut.h_2
import ut.k_2
import ut.y_2
import app.auth.b0_2

internal class DiskCacheStore(
    private val maxSize: Long,
    private val directory: y_2,
    override val fileSystem: k_2,
    dispatcher: b0_2,
) : DiskCache {

    private val cache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

    // Entries are stored under the SHA-256 hex digest of the key.
    override fun get(key: String): DiskCache.Snapshot? {
        val snapshot = cache[h_2.g.b(key).c("SHA-256").g()] ?: return null
        return SnapshotImpl(snapshot)
    }

    override fun edit(key: String): DiskCache.Editor? {
        val editor = cache.edit(h_2.g.b(key).c("SHA-256").g()) ?: return null
        return EditorImpl(editor)
    }

    private class SnapshotImpl(
        val entry: DiskLruCache.SnapshotRecord
    ) : DiskCache.Snapshot {

        override val metadata: y_2 get() = entry.file(0)

        override val data: y_2 get() = entry.file(1)

        override fun openEditor(): DiskCache.Editor? {
            // Closing the snapshot and opening the editor under one lock stops another thread from
            // touching the key between the two steps; a null from edit is returned as null.
            val editor = synchronized(entry.diskLruCache) {
                entry.close()
                entry.diskLruCache.edit(entry.entry.key)
            }
            return if (editor != null) {
                EditorImpl(editor)
            } else {
                null
            }
        }

        override fun close() {
            entry.close()
        }
    }

    private class EditorImpl(
        internal val editor: DiskLruCache.EditRecord
    ) : DiskCache.Editor {

        override val metadata: y_2 get() = editor.file(0)

        override val data: y_2 get() = editor.file(1)

        override fun commit(): DiskCache.Snapshot? {
            // The commit and the re-read share one lock, so the returned snapshot reflects this
            // write; it is null if the re-read finds no entry.
            val snapshot = synchronized(editor.diskLruCache) {
                editor.complete(true)
                editor.diskLruCache[editor.entry.key]
            }
            return if (snapshot != null) {
                SnapshotImpl(snapshot)
            } else {
                null
            }
        }

        override fun abort() = editor.complete(false)
    }
}
