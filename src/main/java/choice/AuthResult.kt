/*
 * A sealed, covariant result type that AuthSuccess and AuthFailure extend.
 */
package choice

sealed class AuthResult<out A>
