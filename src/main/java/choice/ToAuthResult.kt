package choice

/**
 * AuthSuccess with the value, or AuthFailure for null.
 */
fun <T> T?.toAuthResult(): AuthResult<T> = if (this == null) AuthFailure else AuthSuccess(this)
