package app.auth.state

/**
 * A result that never came (Empty) as a failure with no data; success and failure stay as they are.
 */
fun <T> Resource<T>.normalize(): Resource<T> = if (this is Resource.Empty) Resource.Failure(ServiceError.NoData) else this
