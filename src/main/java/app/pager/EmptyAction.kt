/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package app.pager

object EmptyAction : Function0<Unit> {
  override fun invoke() {
  }
}
