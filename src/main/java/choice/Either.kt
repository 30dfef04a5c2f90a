/*
 * A covariant union with two cases. Left and Right each wrap one value and compare by case and
 * value, so Left(1) never equals Right(1).
 */
package choice

/**
 * A value that is either a [Left] or a [Right].
 */
sealed class Either<out A, out B> {
    /**
     * A Left is typed Either<A, Nothing>, so it fits any Either<A, B>. Both cases hash a null
     * value to 0.
     */
    class Left<A>(val value: A) : Either<A, Nothing>() {
        override fun toString(): String = "Either.Left($value)"
        override fun equals(other: Any?): Boolean = if (this === other) true else if (other !is Left<*>) false else value == other.value
        override fun hashCode(): Int = value?.hashCode() ?: 0
    }

    class Right<B>(val value: B) : Either<Nothing, B>() {
        override fun toString(): String = "Either.Right($value)"
        override fun equals(other: Any?): Boolean = if (this === other) true else if (other !is Right<*>) false else value == other.value
        override fun hashCode(): Int = value?.hashCode() ?: 0
    }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }
}
