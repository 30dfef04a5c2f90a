/*
 * A successful image result whose equality and hash use all seven fields.
 */
package app.request

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

/** A [ImageResult] that represents a successful request. */
class SuccessResult(
    override val drawable: Drawable,
    override val metadata: ImageRequest,
    val dataSource: Int,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult() {

    /**
     * Two results are equal only when all seven fields match, including both nullable cache keys
     * and the two flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            metadata == other.metadata &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Folds each field with the multiplier 31 in the same order as equals, so equal results always
     * hash the same. A null memory or disk cache key adds 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
