package debit.home

import app.auth.state.Resource
import app.auth.state.ServiceError

/**
 * The data of a loaded resource; null while Empty or after a failure.
 */
fun <T> Resource<T>.getData(): T? = getOrNull()

/**
 * The error of a failed resource; null for Empty and Success.
 */
fun <T> Resource<T>.getError(): ServiceError? = getOrError()
