/*
 * Records the change-passcode analytics tap, then opens the passcode menu screen with a
 * slide-in-from-right transition, but only when an activity was supplied.
 */
package cardinfo.screen

import android.content.Intent
import app.cardinfo.state.CardInfoEvent
import app.model.AnalyticsEvent
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

internal class PasscodeChangeAction(
	private val onEvent: (CardInfoEvent) -> Unit,
	private val activity: NetworkErrorActivity?,
) : () -> Unit {
	override fun invoke() {
		onEvent(CardInfoEvent.AnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_CHANGE_PASS))
		// With a null activity only the analytics event goes out. The target is named only by a
		// string, so a renamed class would not be caught at compile time.
		activity?.run {
			startActivitySlideInRight(Intent().setClassName(this, "jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.CardInfoCydeNixMenuActivity"))
		}
	}
}
