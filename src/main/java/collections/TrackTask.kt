/*
 * Iterates either an Iterator or an array, as chosen by the constructor and recorded in adapter (0
 * for an iterator, 1 for an array). Iterator elements come back wrapped with a running index, and
 * array elements come back bare.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package collections

/**
 * インデックス追跡付きイテレーター
 */
class TrackTask<T> : MutableIterator<Any?> {
    private val adapter: Int
    private val iterator: Any

    private var index: Int = 0

    constructor(iterable: Iterator<T>) {
        adapter = 0
        iterator = iterable
    }

    constructor(items: Array<out T?>) {
        adapter = 1
        iterator = items
    }

    override fun hasNext(): Boolean {
        return when (adapter) {
            0 -> (iterator as Iterator<T>).hasNext()
            else -> index < (iterator as Array<out T?>).size
        }
    }

    override fun next(): Any? {
        return when (adapter) {
            0 -> {
                // Post-increment hands out 0, 1, 2 and so on. A negative value means the Int
                // counter wrapped past Int.MAX_VALUE, which throwIndexOverflow reports.
                val newIdx = index++
                if (newIdx < 0) throwIndexOverflow()
                IndexedItem(newIdx, (iterator as Iterator<T>).next())
            }
            else -> {
                val array = iterator as Array<out T?>
                try {
                    array[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the increment so that a read past the end leaves index at size, which
                    // keeps hasNext false, then rethrows as the exception the iterator contract
                    // expects.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
