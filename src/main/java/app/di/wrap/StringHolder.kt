/*
 * Holds a String behind ValueSlot whose null handling depends on kind: kind 1 rejects null in the
 * constructor and on every write, and clears to an empty string; other kinds accept null and clear
 * to null.
 */
package app.di.wrap

class StringHolder(private var value: String?, val kind: Int) : ValueSlot<Any?> {

    init {
        // kind 1 never holds null
        if (kind == 1 && value == null) throw NullPointerException("lastActivityHash")
    }

    private fun getValue(): String? {
        return value
    }

    private fun setValue(value: String?) {
        // For kind 1, !! throws on null before the field changes.
        this.value = if (kind == 1) value!! else value
    }

    override fun set(value: Any?) {
        setValue(value as String?)
    }

    override fun get(): String? {
        return getValue()
    }

    private fun assignValue(value: String?): String? {
        setValue(value)
        return getValue()
    }

    override fun update(value: Any?): Any? {
        return assignValue(value as String?)
    }

    override fun clear() {
        this.value = if (kind == 1) "" else null
    }
}
