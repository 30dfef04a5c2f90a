package app.util

import app.auth.state.Resource

/**
 * The loading state of several resources together: loading while any of them is.
 */
fun Resource.Companion.merge(vararg resources: Resource<*>): Boolean =
    resources.any { it is Resource.Loading }
