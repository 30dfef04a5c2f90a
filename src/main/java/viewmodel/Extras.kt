/*
 * Map of typed extra values; Empty answers null for every key without reading its map.
 */
package viewmodel

abstract class Extras {

    interface ExtrasKey<T>

    val extras = mutableMapOf<ExtrasKey<*>, Any?>()

    abstract fun <T> get(key: ExtrasKey<T>): T?

    object Empty : Extras() {
        override fun <T> get(key: ExtrasKey<T>): T? {
            return null
        }
    }
}
