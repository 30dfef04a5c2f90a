package app.auth.state

/**
 * Runs [forFailure] when the resource failed; success and empty do nothing.
 */
suspend fun <A> Resource<A>.foldResourceDefault(forFailure: suspend (ServiceError) -> Unit) =
    foldResourceAsync({}, forFailure)
