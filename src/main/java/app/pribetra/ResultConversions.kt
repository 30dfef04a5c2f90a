package app.pribetra

import app.auth.state.Resource
import app.auth.state.ServiceError
import choice.Either

/**
 * Wraps a value as the left (error) side of an [Either].
 */
fun <A> A.asLeft(): Either<A, Nothing> = Either.Left(this)

/**
 * Wraps a value as the right (success) side of an [Either].
 */
fun <B> B.asRight(): Either<Nothing, B> = Either.Right(this)

/**
 * Runs onSuccess for a Right and onFailure for a Left.
 */
inline fun <A, B, R> Either<A, B>.fold(onSuccess: (B) -> R, onFailure: (A) -> R): R = when (this) {
    is Either.Right -> onSuccess(value)
    is Either.Left -> onFailure(value)
}

/**
 * The error as a failed [Resource].
 */
fun <T> ServiceError.asErrorResult(): Resource<T> = Resource.Failure(this)

/**
 * The value as a successful [Resource].
 */
fun <T> T.asSuccessResult(): Resource<T> = Resource.Success(this)
