package app.auth.state

/**
 * Drops a value, for mapping a result to Unit (`map { it.unit() }`).
 */
fun <T> T.unit() = Unit
