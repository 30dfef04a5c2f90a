/*
 * Lazily pulls values out of a ring buffer, one per element, through a small state machine: 2
 * means no value fetched yet, 1 means a value is waiting in nextValue, 3 means the buffer is used
 * up, and 4 means a fetch is under way or broke. hasNext fetches at most once per element, and
 * next hands the value out and resets the state to 2.
 */
package collections

abstract class ComputingIterator<T> : MutableIterator<T> {
    private var state = 2
    private var nextValue: T? = null

    override fun hasNext(): Boolean = apply {
        require(state != 4) {
            "Failed requirement."
        }
    }.let {
        when (state) {
            1 -> true // Ready = 1
            3 -> false // Done = 3
            else -> {
                // Marked failed before fetching, so an exception during the fetch leaves the
                // iterator rejected by the require above.
                state = 4 // Failed = 4
                (this as RingBufferIterator<T>).apply {
                    if (remaining == 0) {
                        state = 3 // Done = 3
                    } else {
                        nextValue = parent.buffer[index]
                        state = 1 // Ready = 1
                        // The index wraps at capacity: with capacity 4, index 3 moves to 0.
                        index = (index + 1) % parent.capacity
                        remaining--
                    }
                }
                state == 1 // Ready = 1
            }
        }
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        state = 2 // NotReady = 2
        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
