/*
 * Holds the screen's state: the login guide load result and the next-button request status, plus
 * two values derived from the guide data.
 */
package torvetro

import app.auth.state.Resource
import app.model.LoginGuideData
import app.model.SwitchGuideType
import ui.core.MviState

data class TorveTroState(

    // ログインガイド情報(SW移行対象かを判定する)
    val loginGuideData: Resource<LoginGuideData?> = Resource.Empty,

    // SW移行ステータス確認結果
    val torveTroConfirmationStatus: Resource<Unit> = Resource.Success(Unit)

) : MviState {
    /**
     * Empty string whenever getOrNull yields no data or no oldCardMyjId.
     */
    val guideText = loginGuideData.getOrNull()?.oldCardMyjId.orEmpty()
    /**
     * False whenever getOrNull yields no data.
     */
    val isSwGuideLinked = loginGuideData.getOrNull()?.switchGuideDisplayClass == SwitchGuideType.SW_GUIDE_LINKED

    /**
     * Prints only the two constructor fields, not the derived ones.
     */
    override fun toString(): String =
        "State(loginGuideData=$loginGuideData, torveTroConfirmationStatus=$torveTroConfirmationStatus)"
}
