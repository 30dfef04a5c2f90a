/*
 * A callback that sets the five shared flag states to false. It clears the same flags as
 * ResetAllFlagsAction but starts no navigation afterward.
 */
package app.cardusage2

import androidx.compose.runtime.MutableState

class ResetFlagsAction(
    val allDealFlag: MutableState<Boolean>,
    val overseasFlag: MutableState<Boolean>,
    val ecFlag: MutableState<Boolean>,
    val dealFlag: MutableState<Boolean>,
    val saleFlag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        allDealFlag.value = false
        overseasFlag.value = false
        ecFlag.value = false
        dealFlag.value = false
        saleFlag.value = false
    }
}
