/*
 * A callback that sets all five shared flag states to false and then calls startInitialScreen on
 * the navigation activity if one is present. The flags are cleared even when navigation is null.
 */
package app.cardusage2

import androidx.compose.runtime.MutableState
import app.navigation.startInitialScreen
import app.ui2.NetworkErrorActivity

class ResetAllFlagsAction(
    val allDealFlag: MutableState<Boolean>,
    val overseasFlag: MutableState<Boolean>,
    val ecFlag: MutableState<Boolean>,
    val dealFlag: MutableState<Boolean>,
    val saleFlag: MutableState<Boolean>,
    val navigation: NetworkErrorActivity?,
) : () -> Unit {

    override fun invoke() {
        allDealFlag.value = false
        overseasFlag.value = false
        ecFlag.value = false
        dealFlag.value = false
        saleFlag.value = false
        navigation?.let { nav ->
            nav.startInitialScreen()
        }
    }
}
