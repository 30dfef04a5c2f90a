/*
 * A no-argument callback whose every call sends the same reload action to the handler.
 */
package app.usage.home3

import app.usagestatus.usagehome.UsageHomeAction

internal class ClickAction(
  private val callback: (UsageHomeAction) -> Unit,
) : () -> Unit {

  override fun invoke() {
    callback(UsageHomeAction.ReloadUsageHomeAction)
  }

}
