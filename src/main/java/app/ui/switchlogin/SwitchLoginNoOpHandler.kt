/*
 * A shared no-argument callback object whose invoke has an empty body.
 */
package app.ui.switchlogin

object SwitchLoginNoOpHandler : Function0<Unit> {
  override fun invoke() {
  }
}
