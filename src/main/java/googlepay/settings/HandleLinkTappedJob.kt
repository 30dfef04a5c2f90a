/*
 * Turns a link-tap event into a single action on the channel: Confirmed when
 * isGooglePayAppInstalled is true, Dismissed when it is false.
 */
package googlepay.settings

import googlepay.settings.SettingCheckLinkState.SettingCheckLinkTapped
import kotlinx.coroutines.channels.Channel

internal class HandleLinkTappedJob(
    private val linkTapped: SettingCheckLinkTapped,
    private val stateFlow: Channel<SettingCompleteAction>
) : suspend () -> Unit {
    /**
     * send suspends while the channel has no room, so this job can wait on the consumer before
     * returning.
     */
    override suspend operator fun invoke() =
        if (linkTapped.isGooglePayAppInstalled) {
            stateFlow.send(SettingCompleteAction.Confirmed)
        } else {
            stateFlow.send(SettingCompleteAction.Dismissed)
        }
}
