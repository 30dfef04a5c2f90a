/*
 * A shared no-argument callback object whose invoke has an empty body.
 */
package app.pager

object EmptyHandler : Function0<Unit> {
  override fun invoke() {
  }
}
