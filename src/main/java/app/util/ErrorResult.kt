/*
 * Turns a caught throwable into a ServiceError through CommonUtils.asErrorResult.
 */
package app.util

import app.auth.state.ServiceError

/**
 * The extension form lets callers chain it on the throwable itself.
 */
fun Throwable.asErrorResult(): ServiceError = CommonUtils.asErrorResult(this)
