/*
 * Hosts the code display by providing its view model factory, passing usageHistoryLambda as the
 * content.
 */
package jp.co.jaldevik.my.ui.dorlerix.codedisplay

import androidx.compose.runtime.Composable
import app.codedisplay.CodeDisplayScreen
import app.pelnerix.usage.UsageHistoryComposables
import app.ui2.NetworkErrorActivity

/**
 * The code payment's code display: the QR code and barcode the server issues, issued anew when
 * their time runs out or on reload.
 */
class DorleRixCodeDisplayActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        CodeDisplayScreen.ProvideCodeDisplayViewModelFactory(UsageHistoryComposables.usageHistoryLambda)
    }
}
