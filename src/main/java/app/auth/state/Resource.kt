package app.auth.state

import app.util.CommonUtils

/**
 * Exactly one of three states; fold and the when blocks below match all three, so adding a state
 * means changing each of them.
 */
sealed class Resource<out T> {
  object Empty : Resource<Nothing>()
  data class Success<out T>(val data: T) : Resource<T>()
  data class Failure<T>(val error: ServiceError) : Resource<T>()

  // Other names callers use for the same states.
  typealias Success2<T> = Success<T>
  typealias Error<T> = Failure<T>
  typealias Loading = Empty


  companion object {
    /**
     * Any Exception thrown by f is caught and becomes a Failure through CommonUtils.toServiceError
     * instead of reaching the caller.
     */
    suspend fun <A> ofAsync(f: suspend () -> A): Resource<A> =
      try {
        Success(f())
      } catch (e: Exception) {
        Failure(CommonUtils.toServiceError(e))
      }
  }

  inline fun onFailure(aggrFn: (ServiceError) -> Unit) {
    when (this) {
      is Failure -> aggrFn(error)
      Empty,
      is Success -> Unit
    }
  }

  /**
   * Runs aggrFn only for a Success, then returns this same instance; if aggrFn throws, the Success
   * becomes a Failure.
   */
  fun tap(aggrFn: (T) -> Unit): Resource<T> =
    flatMap {
      try {
        aggrFn(it)
        this
      } catch (e: Exception) {
        Failure(CommonUtils.toServiceError(e))
      }
    }

  suspend fun tapAsync(aggrFn: suspend (T) -> Unit): Resource<T> =
    flatMapAsync {
      try {
        aggrFn(it)
        this
      } catch (e: Exception) {
        Failure(CommonUtils.toServiceError(e))
      }
    }

  // Runs fn for its side effect only; the resource itself is kept unless fn throws.
  suspend inline fun effectAsync(fn: suspend () -> Unit): Resource<T> =
    try {
      // Unlike tapAsync, fn runs for Empty and Failure as well as for Success.
      fn()
      this
    } catch (e: Exception) {
      Failure(CommonUtils.toServiceError(e))
    }


  suspend fun tapEachAsync(
    success: suspend (T) -> Unit = {},
    failure: suspend (ServiceError) -> Unit = {},
    loading: suspend () -> Unit = {},
  ): Resource<T> = try {
    // fold calls exactly one of the three handlers; an exception from any of them turns even a
    // Success into a Failure.
    fold(
      { loading() },
      { failure(it) },
      { success(it) },
    )

    this
  } catch (e: Exception) {
    Failure(CommonUtils.toServiceError(e))
  }

  /**
   * Returns the error only for a Failure; Empty and Success both give null.
   */
  fun getOrError(): ServiceError? = this@Resource.fold(
    { null },
    { it },
    { null },
  )


  /**
   * For example, Success(5) with predicate it > 10 gives Failure(ifUnmatched), while Success(12),
   * Empty and any Failure come back unchanged.
   */
  fun filter(ifUnmatched: ServiceError, predicate: (T) -> Boolean): Resource<T> =
    flatMap {
      if (predicate(it)) this@Resource
      else Failure(ifUnmatched)
    }

  inline fun <U> fold(
    ifEmpty: (Empty) -> U,
    ifFailure: (ServiceError) -> U,
    ifSuccess: (T) -> U,
  ): U = when (this) {
    is Empty -> ifEmpty(this)
    is Failure -> ifFailure(error)
    is Success -> ifSuccess(data)
  }


  fun <U> flatMap(f: (T) -> Resource<U>): Resource<U> = when (this) {
    // Failure is rebuilt with the same error so its type parameter can change to U; Empty is an
    // object and fits any Resource.
    Empty -> Empty
    is Failure -> Failure(error)
    is Success ->
      try {
        f(data)
      } catch (e: Exception) {
        Failure(CommonUtils.toServiceError(e))
      }
  }

  suspend fun <U> flatMapAsync(fn: suspend (T) -> Resource<U>): Resource<U> = when (this) {
    Empty -> Empty
    is Failure -> Failure(error)
    is Success -> try {
      fn(data)
    } catch (e: Exception) {
      Failure(CommonUtils.toServiceError(e))
    }
  }

  suspend fun <U : Any> mapNotNullAsync(fn: suspend (T) -> U?): Resource<U> =
    mapAsync(fn).flatten()

  fun getOrNull(): T? = when (this) {
    is Success -> data
    is Failure,
    Empty -> null
  }

  fun <U> map(f: (T) -> U): Resource<U> =
    flatMap { Success(f(it)) }

  suspend fun <U> mapAsync(fn: suspend (T) -> U): Resource<U> =
    flatMapAsync { Success(fn(it)) }

  /**
   * Only a Failure's error passes through f; a Success is rewrapped with the same data.
   */
  inline fun mapError(f: (ServiceError) -> ServiceError): Resource<T> = when (this) {
    is Failure -> Failure(f(error))
    is Success -> Success(data)
    Empty -> Empty
  }

  fun <U : Any> mapFlat(f: (T) -> U?): Resource<U> = map(f).flatten()

}
