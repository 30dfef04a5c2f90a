/*
 * An empty callback, given as the second action of the error dialog settings.
 */
package biometricauth

val NoOpActionTwo: () -> Unit = object : Function0<Unit> { override fun invoke() { } }
