/*
 * A shared no-op action, the default back handler for AppBar.
 */
package app.page

internal object DefaultAction : Function0<Unit> {
    override operator fun invoke() {}
}
