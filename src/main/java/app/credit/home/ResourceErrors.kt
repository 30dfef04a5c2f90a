package app.credit.home

import app.auth.state.Resource
import app.auth.state.ServiceError

/**
 * The error of a failed resource; null for Empty and Success.
 */
fun <T> Resource<T>.getError(): ServiceError? = getOrError()
