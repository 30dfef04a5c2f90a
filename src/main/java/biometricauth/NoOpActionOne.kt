/*
 * An empty callback, given as the first action of the error dialog settings.
 */
package biometricauth

val NoOpActionOne: () -> Unit = object : Function0<Unit> { override fun invoke() { } }
