/*
 * Calls the factory for a fresh source iterator on each iteration and yields its elements paired
 * with running positions.
 */
package collections

/**
 * インデックス付きイテラブル
 */
class IndexedIterable<T>(
    private val iteratorFactory: () -> Iterator<T>
) : Iterable<IndexedItem<T>> {
    /**
     * インデックス付きイテレーターを返す。
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<IndexedItem<T>> {
        return TrackTask(iteratorFactory.invoke()) as Iterator<IndexedItem<T>>
    }
}
