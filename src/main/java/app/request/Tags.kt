/*
 * Holds a class-keyed map. Equality and hashing follow that map, and EMPTY is one shared empty
 * instance.
 */
package app.request

class Tags internal constructor(
    internal val tags: Map<Class<*>, Any>
) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is Tags && tags == other.tags
    }

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {

        /** A [Tags] instance that contains no entries. */
        @JvmField val EMPTY = Tags(emptyMap())
    }
}
