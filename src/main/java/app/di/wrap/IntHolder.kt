/*
 * Stores an Int behind ValueSlot; writes accept any Number and narrow it with toInt, so 2.9 stores
 * 2, while null or non-numbers fail the cast.
 */
package app.di.wrap

class IntHolder(private var value: Int) : ValueSlot<Any?> {
    override fun clear() {
        value = 0
    }

    override fun get(): Any {
        return value
    }

    override fun set(value: Any?) {
        this.value = (value as Number).toInt()
    }

    override fun update(value: Any?): Int {
        this.value = (value as Number).toInt()
        return this.value
    }
}
