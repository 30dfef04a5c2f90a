package collections

/**
 * Specialized [MutableIterator] for integers.
 *
 * @see Iterator
 */
abstract class PrimitiveIntIterator : MutableIterator<Int> {
    /** Returns the next element in the iteration as an Int. */
    abstract fun nextInt(): Int

    /**
     * The boxed next delegates to nextInt, so subclasses implement only nextInt.
     */
    override fun next() = nextInt()

    /**
     * Read-only: remove always throws.
     */
    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
