/*
 * Presents a caller-supplied AtomicBoolean as an untyped ValueSlot, so writes reach every holder
 * of that AtomicBoolean; set and update cast input to Boolean and fail on null or other types.
 */
package app.di.wrap

import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlag(private val flag: AtomicBoolean, val kind: Int) : ValueSlot<Any?> {

    private fun getFlag(): Boolean {
        return flag.get()
    }

    private fun setFlag(value: Boolean) {
        flag.set(value)
    }

    override fun set(value: Any?) {
        setFlag(value as Boolean)
    }

    override fun get(): Any {
        return getFlag()
    }

    private fun assignFlag(value: Boolean): Boolean {
        setFlag(value)
        return getFlag()
    }

    /**
     * Storing and reading back are two separate atomic steps.
     */
    override fun update(value: Any?): Any? {
        return assignFlag(value as Boolean)
    }

    override fun clear() {
        flag.set(false)
    }
}
