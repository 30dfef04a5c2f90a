/*
 * Hosts the card info Compose screen with back enabled.
 */
package jp.co.jaldevik.my.ui.cardinfo.top

import androidx.compose.runtime.Composable
import app.cardinfo.state.CardInfoScreen
import app.ui2.NetworkErrorActivity

/**
 * Card info: the card's summary and, after the card-info auth, its number; opened from the home
 * screen's card (the card travels as START_CARD_INFO_CONFIRM).
 */
class CardInfoActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        // The inner call is fully qualified because the imported wrapper,
        // app.cardinfo.state.CardInfoScreen, has the same simple name.
        CardInfoScreen { cardinfo.screen.CardInfoScreen() }
    }
}
