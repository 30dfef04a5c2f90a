/*
 * Singleton no-argument callback that ignores every call and returns at once.
 */
package app.mainnav

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
