/*
 * Holds a map of named entries with value-based equality, hashing and string form. The public
 * no-argument constructor and the shared EMPTY instance both hold no entries. Builder copies the
 * entries into its own mutable map, so the source stays unchanged.
 */
package app.request

/**
 * A collection of extra information that can be passed to Coil.
 */
class Parameters private constructor(
    internal val entries: Map<String, Entry>,
) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    class Builder(parameters: Parameters) {

        internal val entries: MutableMap<String, Entry> = parameters.entries.toMutableMap()
    }

    class Entry(){


        /**
         * Any two Entry objects are equal, which matches the constant hash code of 0.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is Entry
        }

        override fun hashCode() = 0

        override fun toString() = "Entry(value=null, memoryCacheKey=null)"
    }

    /**
     * Builds a list of key/value pairs from the map and iterates over that list.
     */
    override operator fun iterator() = entries.map { it.key to it.value }.iterator()

    override fun equals(other: Any?) = this === other || other is Parameters && entries == other.entries

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    companion object {

        /** A [Parameters] instance that contains no entries. */
        @JvmField val EMPTY = Parameters()
    }
}
