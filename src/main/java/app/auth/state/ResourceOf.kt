package app.auth.state

/**
 * The block's value as Success, or its exception as Failure ([Resource.ofAsync]).
 */
suspend fun <A> resourceOf(f: suspend () -> A): Resource<A> = Resource.ofAsync(f)
