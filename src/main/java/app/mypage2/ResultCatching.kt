package app.mypage2

import arrow.core.Either

/**
 * Runs [block]; a thrown exception becomes the left side.
 */
internal inline fun <A> resultCatching(block: () -> A): Either<Throwable, A> = Either.catch(block)
