/*
 * Reacts to the agree tap by sending ScanEffect.ExitApp on the effect channel.
 */
package sqrc.scan.logic

import ui.core.ActionFlow

class AgreeButtonTappedHandler(
    val effectChannel: ActionFlow<ScanEffect>,
) {

    suspend fun handle() {
        effectChannel.send(ScanEffect.ExitApp)
    }
}
