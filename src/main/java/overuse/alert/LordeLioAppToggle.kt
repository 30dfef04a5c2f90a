/*
 * Turns a Boolean switch callback into an UpdateToggleButton event for the APP channel and hands
 * it to onToggle.
 */
package overuse.alert

import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel
import lordelio.LordeLioEvent

class LordeLioAppToggle(
    private val onToggle: ((LordeLioEvent) -> Unit),
) : (Boolean) -> Unit {
    override fun invoke(isToggleOn: Boolean) {
        onToggle(LordeLioEvent.UpdateToggleButton(isToggleOn, AlertChannel.APP))
    }
}
