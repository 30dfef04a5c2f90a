/*
 * An empty callback, given as the tap action of the error dialog settings.
 */
package biometricauth

val NoOpActionThree: () -> Unit = object : Function0<Unit> { override fun invoke() { }}
