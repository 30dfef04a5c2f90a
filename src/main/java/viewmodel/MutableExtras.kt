/*
 * Writable Extras: the constructor copies the given extras' entries, put stores by typed key, and
 * get casts the stored value unchecked.
 */
package viewmodel

class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {
    init {
        this.extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Extras.ExtrasKey<T>): T? {
        return extras[key] as T?
    }

    fun <T> put(key: Extras.ExtrasKey<T>, value: T) {
        extras[key] = value
    }
}
