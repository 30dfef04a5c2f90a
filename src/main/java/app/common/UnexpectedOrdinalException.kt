package app.common

/**
 * Thrown by a `when` over an enum or sealed type that meets a value it has no branch for.
 */
class UnexpectedOrdinalException : IllegalStateException()
