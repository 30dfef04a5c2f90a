/*
 * Keeps a Boolean in a plain field behind ValueSlot, with no atomic or shared storage; set and
 * update fail on non-Boolean input, and the value clear resets to depends on kind.
 */
package app.di.wrap

class BooleanHolder(private var flag: Boolean, val kind: Int) : ValueSlot<Any?> {

    private fun getFlag(): Boolean {
        return flag
    }

    private fun setFlag(value: Boolean) {
        flag = value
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

    override fun update(value: Any?): Any? {
        return assignFlag(value as Boolean)
    }

    override fun clear() {
        // kind 0 resets to false, every other kind to true
        setFlag(kind != 0)
    }
}
