/*
 * Holds a Set of DeviceInfoSource behind ValueSlot; writes keep the caller's set reference without
 * copying, and clear swaps in an empty set, so get never returns null.
 */
package app.di.wrap

import app.model.DeviceInfoSource

class SetHolder(private var value: Set<DeviceInfoSource>, @Suppress("unused") val kind: Int) :
    ValueSlot<Any?> {

    private fun getValue(): Set<DeviceInfoSource> {
        return value
    }

    private fun setValue(value: Set<DeviceInfoSource>) {
        this.value = value
    }

    /**
     * The element type is erased, so only Set is checked here and a mistyped element fails later,
     * when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        setValue(value as Set<DeviceInfoSource>)
    }

    override fun get(): Set<DeviceInfoSource> {
        return getValue()
    }

    private fun assignValue(value: Set<DeviceInfoSource>): Set<DeviceInfoSource> {
        setValue(value)
        return getValue()
    }

    @Suppress("UNCHECKED_CAST")
    override fun update(value: Any?): Set<DeviceInfoSource> {
        return assignValue(value as Set<DeviceInfoSource>)
    }

    override fun clear() {
        this.value = emptySet()
    }
}
