/*
 * Hosts the debit usage history inside a NetworkErrorActivity; Content passes
 * GarneRexHistoryScreen a lambda that yields the GarneRexRoute drawn within it.
 */
package jp.co.jaldevik.my.ui.usagestatus.debitusagehistory

import androidx.compose.runtime.Composable
import app.garnerex.GarneRexHistoryScreen
import app.ui2.NetworkErrorActivity
import debit.usage.GarneRexRoute

/**
 * The debit usage history (GarneRex): the past debit payments or overdraft payments that a home
 * opens through the debit detail intent, each row opening its statement page.
 */
class DebitUsageHistoryActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        GarneRexHistoryScreen { GarneRexRoute() }
    }
}
