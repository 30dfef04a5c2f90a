/*
 * Wraps a value. Equality and the hash depend only on that value, and a null value hashes to 0.
 */
package choice

class AuthSuccess<T>(val value: T) : AuthResult<T>() {
    override fun toString(): String = "Option.Some($value)"
    override fun equals(other: Any?): Boolean = if (this === other) true else if (other !is AuthSuccess<*>) false else value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
}
