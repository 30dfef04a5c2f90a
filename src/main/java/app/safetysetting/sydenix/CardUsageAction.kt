/*
 * Actions the card-usage store accepts: a load request, a replacement card self-user list, or a
 * toggle change giving the restriction type and its new value.
 */
package app.safetysetting.sydenix

import app.model.CardSelfUserInfo
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType
import ui.core.AuthStoreEvent

sealed class CardUsageAction : AuthStoreEvent {
    object Load : CardUsageAction()

    data class UpdateCardSelfUserList(
        val cardSelfUserList: List<CardSelfUserInfo>
    ) : CardUsageAction()

    data class UpdateSafetySetting(
        val toggleBtnRestricted: Boolean,
        val toggleButtonType: SydeNixType
    ) : CardUsageAction()
}
