/*
 * Hosts the transaction history: CalraRaContent inside the CalraRaScreen wrapper, in a
 * NetworkErrorActivity.
 */
package jp.co.jaldevik.my.ui.dorlerix.calrara

import androidx.compose.runtime.Composable
import app.calrara.CalraRaScreen
import app.calrara.ui.CalraRaContent
import app.ui2.NetworkErrorActivity

/**
 * The code payment's transaction history (opened from the home); a deal opens its detail.
 */
class DorleRixCalraRaActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        CalraRaScreen { CalraRaContent() }
    }
}
