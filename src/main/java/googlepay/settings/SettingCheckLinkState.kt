package googlepay.settings

import ui.core.AuthStoreEvent

/**
 * Events accepted by the settings-complete store.
 */
sealed class SettingCheckLinkState : AuthStoreEvent {

    data class SettingCheckLinkTapped(
        val isGooglePayAppInstalled: Boolean
    ) : SettingCheckLinkState()

    /** The wallet link tapped, under the setup screen's name. */
    typealias LinkTapped = SettingCheckLinkTapped

}
