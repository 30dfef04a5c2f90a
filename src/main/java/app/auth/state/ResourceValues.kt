package app.auth.state

/**
 * The data of a Success; null for Empty and Failure.
 */
val <T> Resource<T>.data: T?
    get() = getOrNull()

/**
 * The error of a Failure; null for Empty and Success.
 */
val Resource<*>.error: ServiceError?
    get() = getOrError()

/**
 * A Success holding null becomes a Failure, as in [mapNotNull].
 */
fun <A : Any> Resource<A?>.flatten(): Resource<A> = mapNotNull()
