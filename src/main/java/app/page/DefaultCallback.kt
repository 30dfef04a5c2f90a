/*
 * A shared no-op callback, TestableAppBar's default back handler.
 */
package app.page

internal object DefaultCallback : Function0<Unit> {
    override operator fun invoke() {}

}
