package app.auth.state

/**
 * The value of a [Resource.Success], else null (the `data` value under its getter name, as callers write it).
 */
fun <T> Resource<T>.getData(): T? = data
