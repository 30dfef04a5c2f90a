/*
 * A shared no-argument callback whose invoke does nothing when called.
 */
package app.ui.switchlogin

object SwitchLoginNoOpAction : Function0<Unit> {
  override fun invoke() {
  }
}
